/*
 * Response carrying a list of videos, which is null until data sets it.
 */
package com.nordavex.leinster.models;

import com.torbevel.avm.webservice.json.model.response.Response;

import java.util.List;

public class VideoResponse extends Response {

	private List<Video> videos;

	public List<Video> getVideos() {
		return videos;
	}
}
