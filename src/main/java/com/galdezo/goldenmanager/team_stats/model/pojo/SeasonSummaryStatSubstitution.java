package com.galdezo.goldenmanager.team_stats.model.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The class defining a object to store the substituted player and the one who is entering in a match.
 * It's to be used in {@link SeasonSummaryTeamStats}.
 */
public class SeasonSummaryStatSubstitution {
    /**
     * Each id stays 0 on its own when its key is missing, so one side of a substitution can be 0
     * while the other is set.
     */
    @SerializedName("player_id_in")
    private long playerIdIn = 0L;
    @SerializedName("player_id_out")
    private long playerIdOut = 0L;

    @Override
    public String toString() {
        return "SeasonSummaryStatSubstitution(playerIdIn=" + this.getPlayerIdIn() + ", playerIdOut=" + this.getPlayerIdOut() + ")";
    }

    public long getPlayerIdIn() {
        return this.playerIdIn;
    }

    public long getPlayerIdOut() {
        return this.playerIdOut;
    }
}
