package com.galdezo.goldenmanager.team_stats.model.pojo;

import java.util.ArrayList;

/**
 * The class defining a object to store the Season Summary data of a team. It contains the matches played
 * by the team.
 */
public class SeasonSummary {
    /**
     * Stays null when the response has no matches key; the getter returns this same list, not a
     * copy.
     */
    private ArrayList<SeasonSummaryMatch> matches;

    @Override
    public String toString() {
        return "SeasonSummary(matches=" + this.getMatches() + ")";
    }

    public ArrayList<SeasonSummaryMatch> getMatches() {
        return this.matches;
    }
}
