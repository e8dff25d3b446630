/*
 * Holds one team's stats for a single match as parsed by Gson: starting player ids, per-player
 * stat lists for goals, assists, recoveries, saves and saved penalties, a list of substitution
 * pairs, and an untyped cards list. Fields without an annotation take their JSON key from the
 * field name, so renaming goals, cards, assists, recoveries, saves or substitutions changes the
 * key they read.
 */
package com.galdezo.goldenmanager.team_stats.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The class defining a object to store the stats of a team in a match, specifically the stats of every type.
 * It's to be used in {@link SeasonSummaryMatch}.
 */
public class SeasonSummaryTeamStats {
    /**
     * Every list here stays null, not empty, when its key is absent from the JSON, so callers must
     * check before iterating.
     */
    @SerializedName("starter_player_ids")
    private ArrayList<Long> starterPlayerIds;
    private ArrayList<SeasonSummaryStat> goals;
    /**
     * Elements are declared as Object, so Gson fills this list with its generic forms (maps,
     * lists, strings or numbers) rather than a model class.
     */
    private ArrayList<Object> cards;
    private ArrayList<SeasonSummaryStat> assists;
    private ArrayList<SeasonSummaryStat> recoveries;
    private ArrayList<SeasonSummaryStat> saves;
    @SerializedName("penalties_saved")
    private ArrayList<SeasonSummaryStat> penaltiesSaved;
    private ArrayList<SeasonSummaryStatSubstitution> substitutions;

    @Override
    public String toString() {
        return "SeasonSummaryTeamStats(starterPlayerIds=" + this.getStarterPlayerIds() + ", goals=" + this.getGoals() + ", cards=" + this.getCards() + ", assists=" + this.getAssists() + ", recoveries=" + this.getRecoveries() + ", saves=" + this.getSaves() + ", penaltiesSaved=" + this.getPenaltiesSaved() + ", substitutions=" + this.getSubstitutions() + ")";
    }

    public ArrayList<Long> getStarterPlayerIds() {
        return this.starterPlayerIds;
    }

    public ArrayList<SeasonSummaryStat> getGoals() {
        return this.goals;
    }

    public ArrayList<Object> getCards() {
        return this.cards;
    }

    public ArrayList<SeasonSummaryStat> getAssists() {
        return this.assists;
    }

    public ArrayList<SeasonSummaryStat> getRecoveries() {
        return this.recoveries;
    }

    public ArrayList<SeasonSummaryStat> getSaves() {
        return this.saves;
    }

    public ArrayList<SeasonSummaryStat> getPenaltiesSaved() {
        return this.penaltiesSaved;
    }

    public ArrayList<SeasonSummaryStatSubstitution> getSubstitutions() {
        return this.substitutions;
    }
}
