package com.galdezo.goldenmanager.guide.viewHolder;

import android.view.View;

public interface LeagueGuideViewHolder extends GuideViewHolder {

    /**
     * The match day comes back as text, while getMatchDayView returns its view.
     */
    String getMatchDay();

    View getMatchDayView();

    /**
     * Method that makes listview not scroll
     */
    void disableAutoScroll();
}
