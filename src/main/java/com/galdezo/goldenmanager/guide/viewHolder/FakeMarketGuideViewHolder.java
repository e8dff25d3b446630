/*
 * Exposes the fake market's first player, first auction money and available money views to guide
 * steps.
 */
package com.galdezo.goldenmanager.guide.viewHolder;

import android.view.View;

public interface FakeMarketGuideViewHolder extends GuideViewHolder {

    View getFirstPlayer();

    View getFirstAuctionMoney();

    View getAvailableMoney();
}
