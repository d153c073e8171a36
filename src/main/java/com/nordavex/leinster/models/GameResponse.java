/*
 * Response wrapper carrying one Game, read from its game field.
 */
package com.nordavex.leinster.models;

import com.torbevel.avm.webservice.json.model.response.Response;

public class GameResponse extends Response {

	private Game game;

	public Game getGame() {
		return game;
	}
}
