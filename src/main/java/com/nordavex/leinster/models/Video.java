/*
 * Gson model of a video with a title and a watch address, plus the Intent extra key under which
 * YouTubeActivity gets the address.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;

public class Video {

	/**
	 * The class name is used as the extra key's prefix, so the key cannot clash with other extras.
	 */
	private static final String TAG = Video.class.getName();

	/**
	 * Intent extra holding the url of the video YouTubeActivity plays.
	 */
	public static final String KEY_INTENT_URL = TAG + ".key_intent_URL";

	@SerializedName("title")
	private String title;

	/**
	 * A YouTube watch url, e.g. "https://www.youtube.com/watch?v=abc123".
	 */
	@SerializedName("media_url")
	private String mediaUrl;

	public String getTitle() {
		return title;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}
}
