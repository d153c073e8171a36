/*
 * Answer to the news request: the shared Response result plus the "news" array, which Gson parses
 * into News objects.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;
import com.torbevel.avm.webservice.json.model.response.Response;

import java.util.List;

public class NewsListResponse extends Response {

	@SerializedName("news")
	private List<News> news;

	public List<News> getNews() {
		return news;
	}
}
