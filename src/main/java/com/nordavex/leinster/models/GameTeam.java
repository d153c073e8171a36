package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One side of a game. Serializable rather than Parcelable: Game writes its teams with writeList
 * and reads them back with List.class's class loader, which can't load app classes, and only a
 * Serializable value is read without that loader.
 */
public class GameTeam implements Serializable {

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
