/*
 * Request body that wraps a single team, sent under the JSON key "team".
 */
package com.galdezo.goldenmanager.model.request;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.user.Team;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TeamRequest {

  @SerializedName("team") private Team team;
}
