/*
 * One league in the live answer, holding the games Gson parses from its "games" array.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class League {

	/**
	 * LiveListResponse adds these to its flat list, so the server always sends the list.
	 */
	@SerializedName("games")
	private List<Game> games;

	public List<Game> getGames() {
		return games;
	}
}
