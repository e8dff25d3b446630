/*
 * Gson wrapper for a JSON object whose "teams" array becomes this list, which stays empty when the
 * key is absent.
 */
package com.galdezo.goldenmanager.data.team.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeamsEntity {

  @SerializedName("teams") ArrayList<TeamEntity> teams = new ArrayList<>();

  public ArrayList<TeamEntity> getTeams() {
    return teams;
  }
}
