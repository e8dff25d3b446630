/*
 * Presenter for the sponsors reminder. It keeps the base view behaviour, and its action button
 * sends the user to the sponsors screen in BaseActivity, clearing the activities above it.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.app.Activity;
import android.content.Intent;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.navigation.SponsorsNavigation;

public class SponsorsReminderPresenter extends BaseEmotionalPresenter
        implements EmotionalPresenter{

    public SponsorsReminderPresenter(SponsorsReminderMessage emotionalMessage,
                                     EmotionalView emotionalView,
                                     MobileAnalyticsManager amazonAnalyticsManager) {
        super(emotionalMessage, emotionalView, amazonAnalyticsManager);
    }

    @Override
    public void actionButtonClicked() {
        // Uses the view field inherited from BaseEmotionalPresenter, because this class keeps no
        // typed view of its own.
        Activity activity = view.getActivity();
        Intent intent = new Intent(activity, BaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_navigation", new SponsorsNavigation());
        activity.startActivity(intent);
    }
}
