/*
 * Response whose live field holds Live entries, which getGames flattens into one list of games
 * across all their leagues.
 */
package com.nordavex.leinster.models;

import com.google.gson.annotations.SerializedName;
import com.torbevel.avm.webservice.json.model.response.Response;

import java.util.ArrayList;
import java.util.List;

public class LiveListResponse extends Response {

	@SerializedName("live")
	private List<Live> liveList;

	public List<Live> getLiveList() {
		return liveList;
	}

	public void setLiveList(List<Live> liveList) {
		this.liveList = liveList;
	}

	private List<League> getLeagues() {
		List<League> leagues = new ArrayList<League>();
		// A null live list yields no leagues, so getGames then returns an empty list.
		if (liveList != null) {
				for (Live live : liveList) {
					leagues.addAll(live.getLeagues());
				}
		}
		return leagues;
	}

	public List<Game> getGames() {
		List<Game> games = new ArrayList<Game>();
		List<League> leagues = getLeagues();
		for (League league : leagues) {
			// Games keep league order, then their order within each league.
			games.addAll(league.getGames());
		}
		return games;
	}

}
