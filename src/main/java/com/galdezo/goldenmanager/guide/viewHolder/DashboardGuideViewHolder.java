/*
 * Gives guide steps dashboard views to highlight, plus calls that move to the next match, show the
 * join-in button and hide the scoreboard.
 */
package com.galdezo.goldenmanager.guide.viewHolder;

import android.view.View;

public interface DashboardGuideViewHolder extends GuideViewHolder {

    void moveToNextMatch();

    View getPrepareNextMatchButton();

    View getMatchDayView();

    View getRivalInfoView();

    View getJoinInView();

    void showJoinInButton();

    void hideScoreboard();
}
