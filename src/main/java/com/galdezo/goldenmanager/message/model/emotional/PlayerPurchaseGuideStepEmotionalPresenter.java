/*
 * Player-purchase presenter used for guide steps. It shows the same data as its parent, and its
 * action button also opens the lineup. Closing the dialog is different: it first opens the
 * auctions screen in BaseActivity with FLAG_ACTIVITY_CLEAR_TOP, then runs the base close handling.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.app.Activity;
import android.content.Intent;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.navigation.AuctionsNavigation;

public class PlayerPurchaseGuideStepEmotionalPresenter extends PlayerPurchaseEmotionalPresenter
        implements EmotionalPresenter {

    public PlayerPurchaseGuideStepEmotionalPresenter(PlayerPurchaseMessage playerEmotionalMessage,
                                                     PlayerPurchaseEmotionalView playerPurchaseEmotionalView,
                                                     MobileAnalyticsManager amazonAnalyticsManager) {
        super(playerEmotionalMessage, playerPurchaseEmotionalView, amazonAnalyticsManager);
    }

    @Override
    public void actionButtonClicked() {
        super.actionButtonClicked();
    }

    @Override
    public void onCloseButtonClicked() {
        // Special behaviour for guide steps dialogs
        Activity activity = getActivity();
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_navigation", new AuctionsNavigation());
        activity.startActivity(intent);
        // Runs after startActivity, so the auctions navigation has already been sent before the
        // base close logic runs.
        super.onCloseButtonClicked();
    }

}
