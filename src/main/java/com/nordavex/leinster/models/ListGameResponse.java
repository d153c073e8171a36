/*
 * Response carrying a list of games; the list is null until data sets it.
 */
package com.nordavex.leinster.models;

import com.torbevel.avm.webservice.json.model.response.Response;

import java.util.List;

public class ListGameResponse extends Response {

	private List<Game> games;

	public List<Game> getGames() {
		return games;
	}
}
