/*
 * Request body with one "team" entry. The constructor fills it with a fresh Team, so a TeamRequest
 * needs no setter before sending.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;
import com.torbevel.avm.webservice.json.model.request.Request;

/**
 * Asks for the data of a team. A new request carries a new Team, which is the club's own team.
 */
public class TeamRequest extends Request {

	@SerializedName("team")
	private Team team;

	public TeamRequest() {
		super();
		team = new Team();
	}
}
