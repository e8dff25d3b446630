/*
 * Wraps a Team so it serializes under the key "team". Lombok adds a getter, equals, hashCode and
 * toString over that single field.
 */
package com.galdezo.goldenmanager.model.request;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.user.Team;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class UpdateTeamRequest {

  @SerializedName("team") private Team team;

  public UpdateTeamRequest(Team team) {
    this.team = team;
  }
}
