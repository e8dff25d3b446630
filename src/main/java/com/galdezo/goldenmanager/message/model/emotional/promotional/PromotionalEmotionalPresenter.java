/*
 * Presents a PromotionalEmotionalMessage. It picks the background from the message's url or colour
 * and uses the tracking id as the analytics event name. Once the view is ready it sends a display
 * event, and it sends a go event only when the action button leads to in-app navigation. It keeps
 * a typed reference to the message beside the generic one handed to the base class.
 */
package com.galdezo.goldenmanager.message.model.emotional.promotional;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.message.model.emotional.BaseEmotionalPresenter;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalView;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.tracking.AmazonTrackingUtils;

public class PromotionalEmotionalPresenter extends BaseEmotionalPresenter {

    /**
     * A typed copy of the message passed to super, so the promotional getters are reachable
     * without casts.
     */
    private PromotionalEmotionalMessage message;

    public PromotionalEmotionalPresenter(PromotionalEmotionalMessage emotionalMessage, EmotionalView view, MobileAnalyticsManager amazonAnalyticsManager) {
        super(emotionalMessage, view, amazonAnalyticsManager);
        this.message = emotionalMessage;
    }

    // region BaseEmotionalPresenter

    @Override
    protected void showBackground() {
        String backgroundUrl = message.getBackgroundUrl();
        String bgColor = message.getBackgroundColor();
        // Precedence example: url "bg.png" with colour "#000000" shows only the image; an empty
        // url with "#000000" shows the colour; both null or empty give a transparent background.
        if (!TextUtils.isEmpty(backgroundUrl)) {
            view.showBackground(backgroundUrl);
        } else if (!TextUtils.isEmpty(bgColor)){
            view.showBackgroundColor(bgColor);
        } else {
            view.showTransparentBackground();
        }
    }

    @Override
    protected String getEventName() {
        // A null tracking id reaches the tracking calls as a null event name.
        return message.getTrackingId();
    }

    @Override
    public void actionButtonClicked() {
        Navigation actionNavigation = message.getActionNavigation();
        String actionExternalUrl = message.getActionExternalUrl();
        String actionWebViewUrl = message.getActionWebViewUrl();
        // Navigation takes precedence over both urls. The go event is sent before the activity
        // starts, and only on this path.
        if (actionNavigation != null) {
            sendAnalyticsGoEvent();
            Activity activity = view.getActivity();
            Intent intent = new Intent(activity, BaseActivity.class);
            // Same restart as the friends-league presenter: an existing BaseActivity is brought
            // forward with the Navigation under "extra_navigation".
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(
                    "extra_navigation",
                    actionNavigation
            );
            activity.startActivity(intent);
        } else if (!TextUtils.isEmpty(actionExternalUrl)) {
            // URL actions currently fall back to the default action
            super.actionButtonClicked();
        } else if (!TextUtils.isEmpty(actionWebViewUrl)) {
            // This branch does the same as the final else, so any message without navigation gets
            // the base action and no go event.
            super.actionButtonClicked();
        } else {
            super.actionButtonClicked();
        }
    }

    @Override
    public void onViewReady() {
        // The base setup runs first, and the display event is sent after it each time the view
        // reports ready.
        super.onViewReady();
        sendAnalyticsDisplayEvent();
    }

    // endregion

    private void sendAnalyticsDisplayEvent() {
        AmazonTrackingUtils.getInstance().sendEmotionalDisplayEvent(getAmazonAnalyticsManager(), getEventName());
    }

    private void sendAnalyticsGoEvent() {
        AmazonTrackingUtils.getInstance().sendEmotionalGoEvent(getAmazonAnalyticsManager(), getEventName());
    }

}
