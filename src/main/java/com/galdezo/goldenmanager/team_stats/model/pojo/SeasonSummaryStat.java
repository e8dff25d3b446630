package com.galdezo.goldenmanager.team_stats.model.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The class defining a object to store a single stat entry of a season summary, specifically the player id.
 * It's to be used in {@link SeasonSummaryTeamStats}.
 */
public class SeasonSummaryStat {
    /**
     * Stays 0 when player_id is absent from the JSON.
     */
    @SerializedName("player_id")
    protected long playerId = 0L;

    @Override
    public String toString() {
        return "SeasonSummaryStat(playerId=" + this.getPlayerId() + ")";
    }

    public long getPlayerId() {
        return this.playerId;
    }
}
