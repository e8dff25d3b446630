/*
 * Gson-mapped body of the teams response, holding a list of teams and a list of users that
 * AccountDataRepository pairs up. Both lists start empty, so a reply missing either key leaves an
 * empty list rather than null.
 */
package com.galdezo.goldenmanager.data.account.entity;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.data.team.entity.TeamEntity;
import com.galdezo.goldenmanager.data.user.entity.UserEntity;

import java.util.ArrayList;

public class AccountResponseEntity {

  @SerializedName("teams") ArrayList<TeamEntity> teams = new ArrayList<>();
  @SerializedName("users") ArrayList<UserEntity> users = new ArrayList<>();

  public ArrayList<TeamEntity> getTeams() {
    return teams;
  }

  public ArrayList<UserEntity> getUsers() {
    return users;
  }

  @Override public String toString() {
    return "AccountResponseEntity{" +
        "teams=" + teams +
        ", users=" + users +
        '}';
  }
}
