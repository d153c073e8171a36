/*
 * Request body that carries one Game under "game". setGame must be called before sending, or the
 * game is null.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;
import com.torbevel.avm.webservice.json.model.request.Request;

/**
 * Asks for something about one game; the server reads the game's id.
 */
public class GameRequest extends Request {

	@SerializedName("game")
	private Game game;

	public void setGame(Game game) {
		this.game = game;
	}
}
