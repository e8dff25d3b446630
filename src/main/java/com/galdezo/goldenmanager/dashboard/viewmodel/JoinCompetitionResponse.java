/*
 * Reads the competition_queues array of a join response into a list. The field stays null when the
 * key is absent.
 */
package com.galdezo.goldenmanager.dashboard.viewmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@ToString
public class JoinCompetitionResponse {
    @Getter @SerializedName("competition_queues") ArrayList<CompetitionQueue> competitions;
}
