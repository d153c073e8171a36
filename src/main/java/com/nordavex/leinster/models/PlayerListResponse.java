/*
 * Answer to the squad request: the shared Response result plus the "players" array that Gson
 * parses into Player objects.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;
import com.torbevel.avm.webservice.json.model.response.Response;

import java.util.List;

public class PlayerListResponse extends Response {

	@SerializedName("players")
	private List<Player> players;

	public List<Player> getPlayers() {
		return players;
	}
}
