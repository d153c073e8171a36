/*
 * Gson model of one news item. The headline, the HTML article and the image address are each null
 * when the JSON lacks its key.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;

public class News {

	@SerializedName("headline")
	private String headline;

	/**
	 * HTML text.
	 */
	@SerializedName("article")
	private String article;

	/**
	 * The annotation maps the JSON's snake-case key to this camel-case field.
	 */
	@SerializedName("image_url")
	private String imageUrl;

	public String getHeadline() {
		return headline;
	}

	public String getArticle() {
		return article;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
