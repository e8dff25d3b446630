/*
 * Guide variant of the market tabs: the first page becomes a guide auctions list, the pager is
 * locked against swiping, and the direct-purchase tutorial check is skipped.
 */
package com.galdezo.goldenmanager.market.fragment;

import android.os.Bundle;

public class GuideMarketTabStripFragment extends MarketTabStripFragment {

    public static GuideMarketTabStripFragment newInstance() {

        Bundle args = new Bundle();

        GuideMarketTabStripFragment fragment = new GuideMarketTabStripFragment();
        // The arguments are empty, so no page to show is requested.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViewPager() {
        super.setupViewPager();

        getViewPager().setSwipeable(false);
    }

    @Override
    protected void checkToShowMarketInGameTutorial() {
    }

    @Override
    protected AuctionsFragment createAuctionsFragment() {
        return new GuideMarketAuctionsFragment();
    }
}
