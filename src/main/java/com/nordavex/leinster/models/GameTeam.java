/*
 * One side of a game as Gson parses it: the team and its score, with getters only.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One side of a game. Serializable, so Game can write its teams with writeList and read them back
 * with this class's loader.
 */
public class GameTeam implements Serializable {

	/**
	 * Team must be Serializable too; otherwise Java serialization of a GameTeam would fail when it
	 * reaches this field.
	 */
	@SerializedName("team")
	private Team team;

	/**
	 * Text, so it goes straight into a TextView; empty before kick-off.
	 */
	@SerializedName("score")
	private String score;

	public Team getTeam() {
		return team;
	}

	public String getScore() {
		return score;
	}
}
