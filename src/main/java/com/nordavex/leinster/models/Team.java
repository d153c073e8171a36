/*
 * Gson model of a team: an id, a name and a crest address. Only the name and crest have getters;
 * the id is used only by serialization. Because the id has an initializer and the class has a
 * default constructor, a parsed team whose JSON has no id keeps the preset value.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, because it travels inside GameTeam through Game's parcel.
 */
public class Team implements Serializable {

	/**
	 * The club's own team, the same id Media sends as its team_id.
	 */
	private static final int CLUB_TEAM_ID = 86;

	/**
	 * A new Team stands for the club's own team, so the requests that carry one (LiveRequest,
	 * TeamRequest) ask for the club's data.
	 */
	@SerializedName("id")
	private int id = CLUB_TEAM_ID;

	@SerializedName("name")
	private String name;

	@SerializedName("image_filename")
	private String imageFilename;

	public String getName() {
		return name;
	}

	/**
	 * The full url of the team's crest.
	 */
	public String getImageFilename() {
		return imageFilename;
	}
}
