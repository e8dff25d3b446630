/*
 * Carries a team id and competition type. Gson serializes them under the snake_case keys shown,
 * and the object is built through the all-arguments constructor.
 */
package com.galdezo.goldenmanager.dashboard.viewmodel;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@ToString
@AllArgsConstructor
public class JoinCompetition {
    @Getter @SerializedName("team_id") public long teamId;
    @SerializedName("competition_type") @Getter String competitionType;
}
