/*
 * Top-level wrapper that Gson fills from a response body, exposing the summary found under the
 * "season_summary" key; the summary is null when that key is missing.
 */
package com.galdezo.goldenmanager.team_stats.model.response;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.team_stats.model.pojo.SeasonSummary;

/**
 * A response object holding a {@link SeasonSummary}.
 */
public class SeasonSummaryResponse {
    @SerializedName("season_summary")
    private SeasonSummary seasonSummary;

    @Override
    public String toString() {
        return "SeasonSummaryResponse(seasonSummary=" + this.getSeasonSummary() + ")";
    }

    public SeasonSummary getSeasonSummary() {
        return this.seasonSummary;
    }
}
