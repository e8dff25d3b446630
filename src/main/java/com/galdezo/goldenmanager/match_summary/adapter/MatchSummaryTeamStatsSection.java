/*
 * Holds the background drawable id and title string id for one sticky header section of the team
 * stats list.
 */
package com.galdezo.goldenmanager.match_summary.adapter;

public class MatchSummaryTeamStatsSection {

    private int backgroundResource;
    private int headerTextRes;

    public MatchSummaryTeamStatsSection() {}

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getHeaderTextRes() {
        return headerTextRes;
    }

    /**
     * Used by the adapter's fixed section list; the no-arg constructor leaves both ids at 0.
     */
    MatchSummaryTeamStatsSection(int backgroundResource, int headerText) {
        this.backgroundResource = backgroundResource;
        this.headerTextRes = headerText;
    }
}
