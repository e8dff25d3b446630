/*
 * Holds one match from a season summary as Gson reads it: the competition type string, the team's
 * stats for that match and the man-of-the-match player id, each mapped from the snake_case JSON
 * key named on its field.
 */
package com.galdezo.goldenmanager.team_stats.model.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * This class defines a object to store the match summary info. It's to be used in {@link SeasonSummary}.
 */
public class SeasonSummaryMatch {
    @SerializedName("competition_type")
    private String competition;
    @SerializedName("team_stats")
    private SeasonSummaryTeamStats seasonSummaryTeamStats;
    /**
     * Stays 0 when the JSON omits this key, because Gson leaves the field at its initializer.
     */
    @SerializedName("man_of_the_match_id")
    private long manOfTheMatchId = 0L;

    @Override
    public String toString() {
        return "SeasonSummaryMatch(competition=" + this.getCompetition() + ", seasonSummaryTeamStats=" + this.getSeasonSummaryTeamStats() + ", manOfTheMatchId=" + this.getManOfTheMatchId() + ")";
    }

    public String getCompetition() {
        return this.competition;
    }

    public SeasonSummaryTeamStats getSeasonSummaryTeamStats() {
        return this.seasonSummaryTeamStats;
    }

    public long getManOfTheMatchId() {
        return this.manOfTheMatchId;
    }
}
