package com.galdezo.goldenmanager.guide.viewHolder;

/**
 * This interface represents how the ViewHolder should be.
 * The ViewHolder is the class that
 * will deal with the views available depending
 * on which step we are
 */
public interface GuideViewHolder {


    /**
     * One constant per GuideViewHolder sub-interface shown here, e.g. LINE_UP for
     * LineupGuideViewHolder.
     */
    enum Id {
        ACTIONBAR,
        LEFT_MENU,
        OVERLAY_GUIDE,
        LINE_UP,
        RIGHT_MENU,
        MARKET,
        AUCTION_DETAIL,
        FAKE_MARKET,
        LEAGUE,
        DASHBOARD,
    }

}
