/*
 * Callback for a color; TeamStatsTabStripFragment treats -1 as clear.
 */
package com.galdezo.goldenmanager.team_stats.interfaces;

public interface OnCompetitionChangedListener {

    public void onCompetitionChanged(int color);
}
