/*
 * Response carrying a list of comments, which starts as an empty list before any data fills it.
 */
package com.nordavex.leinster.models;

import com.torbevel.avm.webservice.json.model.response.Response;

import java.util.ArrayList;
import java.util.List;

public class ListGameCommentResponse extends Response {

	private List<Comment> comments = new ArrayList<Comment>();

	public List<Comment> getComments() {
		return comments;
	}
}
