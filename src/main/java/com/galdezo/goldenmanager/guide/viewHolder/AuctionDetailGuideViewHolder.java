/*
 * Gives guide steps the auction detail views to point at, plus calls to unblock the countdown
 * timer and show the purchase reaction.
 */
package com.galdezo.goldenmanager.guide.viewHolder;

import android.view.View;

public interface AuctionDetailGuideViewHolder extends GuideViewHolder {

    View getEnterBitButton();

    View getAccessAuctionButton();

    void unblockCountDownTimer();

    View getAvailableIngots();

    View getWinningPlayer();

    void showPlayerPurchaseEmotional();
}
