package com.galdezo.goldenmanager.guide.viewHolder;

/**
 * Market step; both calls act on screen instead of returning views to highlight.
 */
public interface MarketGuideViewHolder extends GuideViewHolder {

    /**
     * Show market suitcase and the Frank indicating to press it
     */
    void showFrankWithSuitcase();

    /**
     * Navigate to fake market
     */
    void navigateToFakeMarket();
}
