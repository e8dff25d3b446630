/*
 * Holds the team kit list that Gson parses from the team_kits key. The list starts empty, so a
 * response without that key yields an empty list.
 */
package com.galdezo.goldenmanager.kits.model.response;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.kits.model.pojo.TeamKit;

import java.util.ArrayList;

public class TeamKitsResponse {
	@SerializedName("team_kits")
	private ArrayList<TeamKit> teamKits = new ArrayList<>();

	@Override
	public String toString() {
		return "TeamKitsResponse(teamKits=" + getTeamKits() + ")";
	}

	public ArrayList<TeamKit> getTeamKits() {
		return teamKits;
	}
}
