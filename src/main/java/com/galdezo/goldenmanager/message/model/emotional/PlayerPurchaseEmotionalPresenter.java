/*
 * Presenter for the player-purchase emotional screen. When the view is ready it shows the player's
 * headshot, a star coloured by the message's emotional tier, and the player's first star position
 * as a background plus a short name. The action button clears the back stack down to BaseActivity
 * and asks it to open the lineup.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.app.Activity;
import android.content.Intent;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.navigation.LineupNavigation;
import com.galdezo.goldenmanager.player.PlayerUtils;
import com.galdezo.goldenmanager.player.update.model.StarState;
import com.galdezo.goldenmanager.util.Utils;

public class PlayerPurchaseEmotionalPresenter extends BaseEmotionalPresenter
        implements EmotionalPresenter {

    private PlayerPurchaseMessage playerPurchaseMessage;

    private PlayerPurchaseEmotionalView playerPurchaseEmotionalView;

    public PlayerPurchaseEmotionalPresenter(PlayerPurchaseMessage playerEmotionalMessage,
                                            PlayerPurchaseEmotionalView playerPurchaseEmotionalView,
                                            MobileAnalyticsManager amazonAnalyticsManager) {
        super(playerEmotionalMessage, playerPurchaseEmotionalView, amazonAnalyticsManager);
        this.playerPurchaseMessage = playerEmotionalMessage;
        this.playerPurchaseEmotionalView = playerPurchaseEmotionalView;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        setPlayerViewData();
    }

    @Override
    public void actionButtonClicked() {
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing BaseActivity and drops the activities
        // above it, and the navigation extra tells it to show the lineup.
        Activity activity = getActivity();
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_navigation", new LineupNavigation());
        activity.startActivity(intent);
    }

    /**
     * Protected so the guide-step subclass reaches the same activity for its own navigation.
     */
    protected Activity getActivity() {
        return playerPurchaseEmotionalView.getActivity();
    }

    private void setPlayerViewData() {
        Activity activity = getActivity();
        Player player = playerPurchaseMessage.getPlayer();
        playerPurchaseEmotionalView.showPlayer(player.getBigHeadshotUrl());
        // Zero stands for no star. UNSTARRED, or any tier not listed below, leaves it at zero, so
        // showStar is never called.
        int color = 0;
        switch (emotionalMessage.getEmotional()) {
            case PlAYER_PURCHASE_GOLD:
                color = PlayerUtils.getTextColorByPlayerByStar(activity, StarState.GOLDEN);
                break;
            case PlAYER_PURCHASE_SILVER:
                color = PlayerUtils.getTextColorByPlayerByStar(activity, StarState.SILVER);
                break;
            case PlAYER_PURCHASE_BRONZE:
                color = PlayerUtils.getTextColorByPlayerByStar(activity, StarState.BRONZE);
                break;
        }

        if (color != 0) {
            playerPurchaseEmotionalView.showStar(color);
        }

        // Uses only the first star position; an empty list makes get(0) throw.
        Long positionId = player.getStarPositionIds().get(0);
        int type = PlayerUtils.getPlayerPositionTypeByPosition(positionId);

        playerPurchaseEmotionalView.showPosition(PlayerUtils.getPositionBackgroundByPlayerPositon(type),
                Utils.getStringResourceByName(activity, "positions.short_names." + positionId));
    }

}
