/*
 * Shows an in-app notification: a character image that slides sideways after a delay, a title and
 * message taken from string resources, and an action button labelled by the notification's
 * call-to-action. bind and update store the event bundle and call-to-action; a later click on
 * either button reads both to choose an event code and send a Notification built from that bundle
 * through EventManager. The constructor inflates the layout and injects the child fields, so every
 * other method depends on it having run.
 */
package com.galdezo.goldenmanager.view.notification;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.NotificationHelper;
import com.galdezo.goldenmanager.model.pojos.generic.Notification;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

public class InnerNotificationView extends RelativeLayout {

    /**
     * Package-private so the injector in this package can assign them; they are null until
     * injection and again after reset.
     */
    ImageView imgCharacter;
    CustomFontTextView title;
    CustomFontTextView message;
    LoadingButton btnAction;
    LoadingButton btnPlayingNow;

    /**
     * Null means no button is shown and a click sends no event; it is set from the bundle in
     * setTexts, or directly through setCallToAction or showActionButton.
     */
    private NotificationHelper.NotificationCallToAction callToAction;
    /**
     * Null until the first bind or update.
     */
    private NotificationHelper.NotificationEventBundle eventBundle;

    /**
     * The sound plays for every click, even when no event is sent afterwards.
     */
    void onButtonClicked(LoadingButton button) {
        MusicManager.playSound(R.raw.selection_2);
        // A null or unmapped call-to-action leaves this at -1, which the positive-code check below
        // filters out.
        int eventCode = -1;
        if (callToAction == NotificationHelper.NotificationCallToAction.GO_TO_MARKET) {
            eventCode = 111212054;
        } else if (callToAction == NotificationHelper.NotificationCallToAction.GO_TO_MATCH) {
            eventCode = 111212044;
        } else if (callToAction == NotificationHelper.NotificationCallToAction.ACCEPT) {
            eventCode = 113708024;
        }
        if(eventCode > 0) {
            // Uses the bundle stored by bind or update.
            EventManager.sendEvent(new Notification.Builder(eventBundle).build(), eventCode);
        }
    }

    /**
     * inflate must come before inject, because the field lookups search the children that inflate
     * has just added to this view.
     */
    public InnerNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.inner_notification_view, this);
        ButterKnife.inject(this);
    }

    /**
     * setTexts stores the bundle's call-to-action before updateCallToAction reads it, so the
     * button always matches the bundle just bound.
     */
    public void bind(NotificationHelper.NotificationEventBundle eventBundle) {
        this.eventBundle = eventBundle;
        setCharacterImage(eventBundle.character.imageResource, eventBundle.size);
        setTexts(eventBundle);
        updateCallToAction();
    }

    private void setTexts(NotificationHelper.NotificationEventBundle eventBundle) {
        // A subtitle id of -1 keeps whatever title is already shown; the text id has no such check
        // and must be a valid string.
        if(eventBundle.subtitleResource != -1) {
            title.setText(getResources().getString(eventBundle.subtitleResource));
        }
        message.setText(getResources().getString(eventBundle.textResource));
        setCallToAction(eventBundle.callToAction);
    }

    /**
     * Sets a new set of values using a new notification event, placing the character
     * with a bottom margin.
     */
    public void update(NotificationHelper.NotificationEventBundle eventBundle) {
        this.eventBundle = eventBundle;
        // Unlike bind, this applies the bottom margin from resources before setting the image.
        setCharacterWithMargin(eventBundle.character.imageResource, eventBundle.size);
        setTexts(eventBundle);
        updateCallToAction();
    }


    private void setCharacterWithMargin(int imgCharacterResource, NotificationHelper.NotificationSize size) {
        // The cast needs the image's layout params to be RelativeLayout.LayoutParams; the margin
        // comes from getDimension in pixels, truncated to int.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgCharacter.getLayoutParams();
        params.bottomMargin = (int) getResources().getDimension(R.dimen.notification_image_margin_bottom);
        imgCharacter.setLayoutParams(params);
        imgCharacter.setImageResource(imgCharacterResource);
        animateCharacter();
    }

    /**
     * The playing-now button keeps loading until stopPlayingNowLoading; a later updateCallToAction
     * with a non-null action shows the action button again without hiding this one.
     */
    public void showPlayingNow() {
        btnAction.setVisibility(GONE);
        btnPlayingNow.setVisibility(VISIBLE);
        btnPlayingNow.startLoading();
    }

    public void stopPlayingNowLoading(){
        btnPlayingNow.stopLoading();
    }

    /**
     * With a non-null action only the action button is made visible; the playing-now button keeps
     * its current visibility.
     */
    public void updateCallToAction() {
        if (callToAction == null) {
            hideButtons();
        }else {
            showActionButton(callToAction);
        }
    }

    /**
     * No margin change here, so a margin set by an earlier update stays on the image.
     */
    private void setCharacterImage(int imgCharacterResource, NotificationHelper.NotificationSize size) {
        imgCharacter.setImageResource(imgCharacterResource);
        animateCharacter();
    }

    /**
     * The same resource gives both the delay and the length, so the slide starts one period after
     * the call and ends two periods after it; the Handler posts to the calling thread's looper,
     * and each call posts its own slide.
     */
    private void animateCharacter() {
        final long duration = getResources().getInteger(R.integer.animation_time_long);
        long timeToWait = getResources().getInteger(R.integer.animation_time_long);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The width is read when the delayed task runs, not when it was posted; moving
                // from 0 to the full width leaves the image shifted right by its own width.
                ObjectAnimator commentAnimation = ObjectAnimator.ofFloat(imgCharacter, "translationX", 0f, imgCharacter.getWidth());
                AnimatorSet mAnimationSet = new AnimatorSet();
                mAnimationSet.setDuration(duration);
                mAnimationSet.setInterpolator(new DecelerateInterpolator());
                mAnimationSet.play(commentAnimation);
                mAnimationSet.start();
            }
        }, timeToWait);
    }

    @Override
    public void setAnimation(Animation animation) {
        super.setAnimation(animation);
    }

    public NotificationHelper.NotificationCallToAction getCallToAction() {
        return callToAction;
    }

    /**
     * Only stores the value; the buttons change on the next updateCallToAction or
     * showActionButton.
     */
    public void setCallToAction(NotificationHelper.NotificationCallToAction callToAction) {
        this.callToAction = callToAction;
    }

    public ImageView getImgCharacter() {
        return imgCharacter;
    }

    public void setImgCharacter(ImageView imgCharacter) {
        this.imgCharacter = imgCharacter;
    }

    public CustomFontTextView getTitle() {
        return title;
    }

    public void setTitle(CustomFontTextView title) {
        this.title = title;
    }

    public CustomFontTextView getMessage() {
        return message;
    }

    public void setMessage(CustomFontTextView message) {
        this.message = message;
    }

    /**
     * Storing the action here keeps the label and the event sent on a click in agreement.
     */
    public void showActionButton(NotificationHelper.NotificationCallToAction callToAction) {
        btnAction.setVisibility(VISIBLE);
        btnAction.setText(getResources().getString(callToAction.labelResource));
        setCallToAction(callToAction);
    }

    public void hideButtons(){
        btnAction.setVisibility(GONE);
        btnPlayingNow.setVisibility(GONE);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }
}
