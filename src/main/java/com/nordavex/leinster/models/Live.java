/*
 * Gson model of one live-list entry. getLeagues returns the parsed list as it is, null if the key
 * is absent.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the live list: the leagues with games in the requested window.
 */
public class Live {

	@SerializedName("leagues")
	private List<League> leagues;

	public List<League> getLeagues() {
		return leagues;
	}
}
