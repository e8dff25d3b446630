/*
 * Shows an in-app notification described by a NotificationType. bindNotification stores the type,
 * fills the character image, title, message and buttons from the type's resources, optionally
 * paints a caller's background view, and schedules a sideways slide of the character.
 * updateNotification swaps the content in place with the character lowered, and showScoreboard
 * inflates the scoreboard stub on first use. Button clicks become Tuple(type, code) values
 * published on actionSubject, which callers read through observeActions. The primary and
 * playing-now buttons send one code and the extra button sends another.
 */
package com.galdezo.goldenmanager.notification.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.scoreboard.view.ScoreboardView;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;
import com.galdezo.goldenmanager.view.generic.LoadingButton;

import unnamed.CallToAction;
import unnamed.ClickEvent;
import unnamed.ClickStreams;
import unnamed.EventStream;
import unnamed.EventSubject;
import unnamed.ExtraAction;
import unnamed.NotificationStep;
import unnamed.NotificationType;
import unnamed.Tuple;

/**
 * Responsible for showing the views that will display an in-app notification.
 */
public class InnerNotificationView extends RelativeLayout {

    /**
     * A single subject is shared by every click handler and lives as long as the view, so streams
     * obtained from observeActions keep receiving after later rebinds.
     */
    private final EventSubject<Tuple<NotificationType, Integer>> actionSubject = EventSubject.create();

    /**
     * Set from the current type in setupPrimaryAction and from showCallToAction. Null means the
     * action buttons are hidden.
     */
    private CallToAction
            callToAction;
    /**
     * The current type. Most methods dereference it, so bindNotification or updateNotification
     * must run before refreshViews or refreshButtons are called.
     */
    private NotificationType
            notification;
    /**
     * Stays null until showScoreboard inflates the stub.
     */
    private ScoreboardView
            scoreboardView;

    @Bind(R.id.imgCharacter)
    ImageView
            imgCharacter;
    @Bind(R.id.title)
    CustomFontTextView
            title;
    @Bind(R.id.messageSignUp)
    CustomFontTextView
            message;
    @Bind(R.id.btnAction)
    LoadingButton
            btnAction;
    @Bind(R.id.btnExtraAction)
    LoadingButton
            btnExtraAction;
    @Bind(R.id.btnPlayingNow)
    LoadingButton
            btnPlayingNow;
    @Bind(R.id.lytText)
    LinearLayout
            lytText;
    @Bind(R.id.scoreboard_wizard_stub)
    ViewStub
            scoreboarStub;

    public InnerNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view before ButterKnife.bind, because binding looks the
        // children up inside this view.
        inflate(context, R.layout.view_in_notification, this);
        ButterKnife.bind(this);
    }

    public EventStream<Tuple<NotificationType, Integer>> observeActions() {
        return actionSubject.asStream();
    }

    public void bindNotification(NotificationType notification) {
        bindNotification(notification, null);
    }

    public void bindNotification(NotificationType notification, View layoutBackground) {
        // The type is stored first because refreshViews and applyBackground both read the field
        // rather than a parameter.
        this.notification = notification;
        refreshViews();
        applyBackground(layoutBackground);
        scheduleAnimation();
    }

    private void applyBackground(View layoutBackground) {
        // The background is applied only when the view, the type and its background are all
        // present. A backgroundRes of -1 is treated as no background and leaves the view
        // unchanged.
        if (layoutBackground != null && notification != null && notification.background != null
                && notification.background.backgroundRes != -1) {
            layoutBackground.setBackgroundResource(notification.background.backgroundRes);
        }
    }

    public void refreshViews() {
        // The step argument is passed along, but setCharacterImage uses only the drawable.
        setCharacterImage(notification.character.drawableRes, notification.step);
        showTextAndMargin(notification);
        refreshButtons();

        // This runs after refreshButtons, which hides btnPlayingNow whenever a call to action
        // exists. Calling it earlier would let that refresh hide the playing-now button again.
        if (notification.equals(NotificationType.LIVE_MATCH)) {
            showPlayingNow();
        }
    }

    private void emitAction(NotificationType action) {
        // The primary and playing-now buttons emit this constant as the second value; the extra
        // button emits 113709024 instead (onExtraActionClicked).
        Tuple<NotificationType, Integer> data = new Tuple<>(action, 113708024);
        actionSubject.publish(data);
    }

    /**
     * With a title, the message gets a top margin of 0. Without one (titleRes of -1), the title is
     * GONE and the message is pushed down by margin_center. messageRes has no such check and must
     * always be a valid string.
     */
    private void showTextAndMargin(NotificationType notification) {
        if (notification.titleRes != -1) {
            title.setVisibility(View.VISIBLE);
            title.setText(getResources().getString(notification.titleRes));
            setTextTopMargin(0);
        } else {
            title.setVisibility(View.GONE);
            setTextTopMargin(getResources().getDimensionPixelOffset(R.dimen.margin_center));
        }
        message.setText(getResources().getString(notification.messageRes));
    }

    /**
     * Unlike bindNotification, this leaves the background alone and skips the LIVE_MATCH
     * playing-now switch. The slide animation is scheduled from setLoweredCharacterResource.
     */
    public void updateNotification(NotificationType notification) {
        this.notification = notification;
        setLoweredCharacterResource(notification.character.drawableRes);
        showTextAndMargin(notification);
        refreshButtons();
    }

    private void setLoweredCharacterResource(int drawableRes) {
        RelativeLayout.LayoutParams params
                = (RelativeLayout.LayoutParams) imgCharacter.getLayoutParams();
        // Only the bottom margin is replaced, using the low character dimension. The other layout
        // params are kept.
        params.bottomMargin = (int) getResources().getDimension(R.dimen.signup_wizard_character_margin_low);
        imgCharacter.setLayoutParams(params);
        imgCharacter.setImageResource(drawableRes);
        scheduleAnimation();
    }

    public void showPlayingNow() {
        btnAction.setVisibility(GONE);
        btnPlayingNow.setVisibility(VISIBLE);
        ClickStreams.from(btnPlayingNow).subscribe(this::onPlayingNowClicked);
    }

    private void onPlayingNowClicked(ClickEvent event) {
        emitAction(notification);
    }

    public void refreshButtons() {
        setupPrimaryAction();
        setupExtraAction();
    }

    /**
     * A type with no call to action hides both the action and playing-now buttons and returns
     * before any click subscription is made.
     */
    private void setupPrimaryAction() {
        setCallToAction(notification.callToAction);

        if (callToAction == null) {
            hideButtons();
            return;
        }
        // Playing-now is hidden because the primary button takes its place. refreshViews shows it
        // again afterwards for LIVE_MATCH.
        btnPlayingNow.setVisibility(GONE);
        showCallToAction(callToAction);
        ClickStreams.from(btnAction).subscribe(this::onPrimaryActionClicked);
    }

    private void onPrimaryActionClicked(ClickEvent event) {
        emitAction(notification);
    }

    private void setupExtraAction() {
        ExtraAction extraAction = notification.extraAction;
        if (extraAction != null) {
            // The primary button's bottom margin is set from a dimension resource id. The value
            // passed here differs from the line2_fix one used when there is no extra action.
            setActionBottomMargin(2131361794);
            btnExtraAction.setVisibility(VISIBLE);
            btnExtraAction.setText(getResources().getString(extraAction.textRes));
            ClickStreams.from(btnExtraAction).subscribe(this::onExtraActionClicked);
        } else {
            setActionBottomMargin(R.dimen.line2_fix);
            btnExtraAction.setVisibility(GONE);
        }
    }

    private void onExtraActionClicked(ClickEvent event) {
        // The notification field is read at click time, so the tuple carries whatever type is
        // bound when the click happens.
        actionSubject.publish(new Tuple<>(notification, 113709024));
    }

    /**
     * Takes a margin already in pixels, unlike setActionBottomMargin.
     */
    private void setTextTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) message.getLayoutParams();
        params.topMargin = topMargin;
        message.setLayoutParams(params);
    }

    private void setActionBottomMargin(int bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) btnAction.getLayoutParams();
        // The argument is a dimension resource id, converted to pixels here. Passing a raw pixel
        // value would fail the resource lookup.
        params.bottomMargin = getResources().getDimensionPixelOffset(bottomMargin);
        btnAction.setLayoutParams(params);
    }

    private void setCharacterImage(int drawable, NotificationStep step) {
        imgCharacter.setImageResource(drawable);
    }

    private void scheduleAnimation() {
        // Delay and duration come from the same integer resource, so the slide starts after a
        // pause equal to its own length.
        long animationDelay = getResources().getInteger(2131623941);
        long animationDuration = getResources().getInteger(2131623941);
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(() -> animateCharacter(animationDuration), animationDelay);
    }

    private void animateCharacter(long duration) {
        // The character moves along x from 0 to its own width. The width is read when the delayed
        // task runs; if the view has not been laid out, it is 0 and nothing moves.
        ObjectAnimator animation = ObjectAnimator.ofFloat(imgCharacter,
                "translationX", 0, imgCharacter.getWidth());
        AnimatorSet fadeSet = new AnimatorSet();
        fadeSet.setDuration(duration);
        fadeSet.setInterpolator(new DecelerateInterpolator());
        fadeSet.play(animation);
        fadeSet.start();
    }

    @Override
    public void setAnimation(Animation animation) {
        super.setAnimation(animation);
    }

    /** GETTERS & SETTERS **/

    public CallToAction getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(CallToAction callToAction) {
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

    public void showCallToAction(CallToAction callToAction) {
        btnAction.setVisibility(VISIBLE);
        // The button text comes from the call to action's textRes, and the value is also stored in
        // the callToAction field.
        btnAction.setText(getResources().getString(callToAction.textRes));
        setCallToAction(callToAction);
    }

    public void hideButtons() {
        // The extra-action button is left as it is; only setupExtraAction changes its visibility.
        btnAction.setVisibility(GONE);
        btnPlayingNow.setVisibility(GONE);
    }

    public void setTitleColor(@ColorInt int color) {
        title.setTextColor(color);
    }

    public void showScoreboard() {
        // A ViewStub loses its parent once inflated. The first call therefore inflates and keeps
        // the ScoreboardView, and later calls reuse the stored view.
        if (scoreboarStub.getParent() != null) {
            scoreboardView = (ScoreboardView) scoreboarStub.inflate();
        }
        scoreboardView.setFeedbackMode(true);
        scoreboardView.prepare();
        scoreboardView.show();
    }

}
