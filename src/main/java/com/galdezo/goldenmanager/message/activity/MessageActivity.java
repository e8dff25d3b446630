/*
 * Hosts a pop-up message passed in the "arg.message" extra, choosing a fragment by the message's
 * size and reporting the user's choice to the caller through the activity result. The fragment
 * calls back through OnMessageInteractionListener: close goes through the back rules, while the
 * action buttons return an action code with the message. While resumed, the activity registers as
 * a full-screen blocker, so full-screen emotional messages wait until it is gone. Layouts that
 * contain img_bg fade that background in after a delay and fade it out on finish.
 */
package com.galdezo.goldenmanager.message.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.interfaces.OnMessageInteractionListener;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.fragment.FullScreenMessageFragment;
import com.galdezo.goldenmanager.message.fragment.HalfScreenAcceptRejectMessageFragment;
import com.galdezo.goldenmanager.message.fragment.HalfScreenMessageFragment;
import com.galdezo.goldenmanager.message.fragment.HalfScreenVideoIngotsMessageFragment;
import com.galdezo.goldenmanager.message.fragment.MessageFragment;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.model.PopUpMessage;
import com.galdezo.goldenmanager.message.model.emotional.PriorityMessage;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.MusicManager;

public class MessageActivity extends RootActivity implements OnMessageInteractionListener,
        EmotionalMessageManager.FullScreenBlocker {

    /**
     * This view is optional and stays null when the inflated layout has no img_bg, so the callers
     * of the fade helpers check it before animating.
     */
    @Bind(R.id.img_bg) ImageView imgBg;

    private MessageFragment messageFragment;

    private PopUpMessage popUpMessage;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        // Messages are shown only while the app is visible; otherwise the activity closes without
        // showing anything.
        if (BaseApplication.getInstance().isAppVisible()) {
            Bundle extras = getIntent().getExtras();
            popUpMessage = extras.getParcelable("arg.message");
            //notificationObject check if is not null
            if (popUpMessage != null) {
                // The half-screen fragment receives the whole extras bundle, while the other sizes
                // receive only the parsed message.
                if (popUpMessage.getMessageSize() == MessageSettings.MessageSize.HALF_SCREEN) {
                    messageFragment = HalfScreenMessageFragment.newInstance(extras);
                } else if (popUpMessage.getMessageSize() == MessageSettings.MessageSize.FULL_SCREEN) {
                    messageFragment = FullScreenMessageFragment.newInstance(popUpMessage);
                } else if (popUpMessage.getMessageSize() == MessageSettings.MessageSize.HALF_SCREEN_ACCEPT_DISCARD) {
                    messageFragment = HalfScreenAcceptRejectMessageFragment.newInstance(popUpMessage);
                } else if (popUpMessage.getMessageSize() == MessageSettings.MessageSize.HALF_SCREEN_VIDEO_INGOTS) {
                    messageFragment = HalfScreenVideoIngotsMessageFragment.newInstance(popUpMessage);
                }
            } else {
                Logger.e("ERROR", "notification object not provided");
                finish();
                return;
            }
            // Registering this activity as the listener connects the fragment's close,
            // call-to-action and extra-action buttons to the handlers below.
            messageFragment.setOnMessageInteractionListener(this);
            replaceFragment(messageFragment);

            //half screen animation
            if (imgBg != null) fadeInHelper();

        } else {
            finish();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Registration is tied to the resumed state and onPause removes it, so a paused message no
        // longer holds back full-screen messages.
        EmotionalMessageManager.addFullScreenBlocker(this);
    }

    @Override public void onPause() {
        super.onPause();
        EmotionalMessageManager.removeFullScreenBlocker(this);
    }

    @Override public boolean shouldBlockFullScreenMessages(PriorityMessage message) {
        return true;         //always wait till MessageActivity is dismissed
    }

    @OnClick(R.id.img_bg) public void onBackgroundClick() {
        onBackPressed();
    }

    //FRAGMENT HELPERS

    public void replaceFragment(Fragment fragment) {
        // Each fragment swap plays the desplegar_pestana sound after 200 ms and keeps the previous
        // fragment on the back stack.
        MusicManager.playDelayedFX(200, R.raw.desplegar_pestana);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override public void onBackPressed() {
        // Update messages and the Facebook and Google+ login pop-ups ignore back entirely, so
        // back, background taps and onClosePressed all leave them open.
        boolean onUpdate = popUpMessage.getMessageEmotionalEvent() == MessageSettings.MessageEmotionalEvent.UPDATE;
        // Popup ids are compared with the enum constant names ignoring case, so an id of
        // "facebook_login" matches FACEBOOK_LOGIN.
        boolean onLoginFb = popUpMessage.getPopupId()
                .equalsIgnoreCase(MessageSettings.PopupMessageBundle.FACEBOOK_LOGIN.name());
        boolean onLoginGoogle = popUpMessage.getPopupId()
                .equalsIgnoreCase(MessageSettings.PopupMessageBundle.GOOGLE_PLUS_LOGIN.name());

        boolean isNormalMessage = !onUpdate && !onLoginFb && !onLoginGoogle;

        // A normal message is dismissed as cancelled, and the result still carries the message and
        // a fixed back action code so the caller can tell which pop-up was closed.
        if (isNormalMessage) {
            Intent data = new Intent();
            data.putExtra("arg.message", popUpMessage);
            data.putExtra("arg.message.action", 11241455);
            setResult(RESULT_CANCELED, data);
            finish();
        }
    }

    @Override public void finish() {
        // Fading the background out here covers every way of closing, because both back handling
        // and close() pass through finish().
        if (imgBg != null) fadeoutHelper();
        super.finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

    //----------------------------------------------------------------------------------------------
    // Fade in and out helpers
    //----------------------------------------------------------------------------------------------

    private void fadeInHelper() {
        // The background waits the medium animation time, then fades from transparent to opaque
        // over the short time. It becomes visible only after the animator has set alpha to 0, so
        // it does not flash at full opacity.
        int mediumTime = getResources().getInteger(R.integer.animation_time_medium);
        int shortTime = getResources().getInteger(R.integer.animation_time_short);

        imgBg.postDelayed(() -> {
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imgBg, "alpha", 0F, 1F);
            alphaAnim.setDuration(shortTime);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alphaAnim);
            animatorSet.start();
            imgBg.setVisibility(View.VISIBLE);
        }, mediumTime);
    }

    private void fadeoutHelper() {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imgBg, "alpha", 1F, 0F);
        alphaAnim.setDuration(50);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnim);
        animatorSet.start();
        imgBg.setVisibility(View.INVISIBLE);
    }

    //----------------------------------------------------------------------------------------------
    // Finish event listeners
    //----------------------------------------------------------------------------------------------

    @Override public void onClosePressed() {
        onBackPressed();
    }

    @Override public void onExtraActionPressed() {
        closeWithAction(113709024);
    }

    @Override public void onCallToActionPressed() {
        closeWithAction(113708024);
    }

    /**
     * Both action buttons return the same result code with the message and their own action code;
     * for example, onCallToActionPressed yields action 113708024 under result code 110303035.
     */
    private void closeWithAction(int action) {
        Intent data = new Intent();
        data.putExtra("arg.message", popUpMessage);
        data.putExtra("arg.message.action", action);
        close(110303035, data);
    }

    protected void close(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }
}
