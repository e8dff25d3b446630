/*
 * Handles both friends-league reminder messages. It inherits everything from
 * BaseEmotionalPresenter except the action button. The button restarts BaseActivity with a new
 * FriendsLeagueNavigation in the intent, so that activity can open the friends league.
 */
package com.galdezo.goldenmanager.message.model.emotional.friends_league;

import android.app.Activity;
import android.content.Intent;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.friends_league.fragment.navigation.FriendsLeagueNavigation;
import com.galdezo.goldenmanager.message.model.emotional.BaseEmotionalPresenter;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalView;

public class FriendsLeagueUnlockReminderEmotionalPresenter extends BaseEmotionalPresenter {

    public FriendsLeagueUnlockReminderEmotionalPresenter(EmotionalMessage emotionalMessage, EmotionalView view, MobileAnalyticsManager amazonAnalyticsManager) {
        super(emotionalMessage, view, amazonAnalyticsManager);
    }

    @Override
    public void actionButtonClicked() {
        Activity activity = view.getActivity();
        Intent intent = new Intent(activity, BaseActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing BaseActivity in the task and closes the
        // activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PromotionalEmotionalPresenter uses the same "extra_navigation" key, so both presenters
        // hand BaseActivity a Navigation in the same way.
        intent.putExtra(
                "extra_navigation",
                new FriendsLeagueNavigation()
        );
        activity.startActivity(intent);
    }
}
