/*
 * Wraps one join payload under the join_competition_request key, nesting the JSON body one level
 * deep.
 */
package com.galdezo.goldenmanager.dashboard.viewmodel;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@ToString @AllArgsConstructor
public class JoinCompetitionRequest {
    @SerializedName("join_competition_request") @Getter JoinCompetition joinCompetition;
}
