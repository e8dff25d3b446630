/*
 * Runs the transfer-market step of the signup wizard. The user swipes across a sliding area, a
 * tablet image slides right while a blurred players image fades out, and the step then reports
 * completion to the signup listener. The base slide fragment drives the animation and calls the
 * hooks here to get the views and animator sets to use. The signingPlayers flag is set once the
 * animation finishes and blocks further swipes. A failed checkpoint request arriving through
 * onEvent cancels the animations, restores the starting views and clears the flag, so the user can
 * swipe again.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.ScreenUtils;
import com.galdezo.goldenmanager.util.WeakHandler;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public class TransferMarketFragment extends SlideBaseFragment {

    @Bind(R.id.img_tablet) protected ImageView imgTablet;
    @Bind(R.id.img_players_blurred) protected ImageView imgPlayersBlurred;
    @Bind(R.id.img_players) protected ImageView imgPlayers;
    @Bind(R.id.txt_slide) protected CustomFontTextView txtSlide;
    @Bind(R.id.txt_arrow_1) protected CustomFontTextView txtArrow1;
    @Bind(R.id.txt_arrow_2) protected CustomFontTextView txtArrow2;
    @Bind(R.id.lyt_players_slider) protected RelativeLayout lytPlayersSlider;
    @Bind(R.id.lyt_sliding_motion) protected FrameLayout lytSlidingMotion;

    /**
     * True from the end of the slide animation until an error event resets it; while it is true,
     * flings are ignored.
     */
    private boolean signingPlayers = false;
    /**
     * Tied to the main looper, so the delayed completion callback runs on the UI thread.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());

    @Override
    public void onEvent(GenericEvent event) {
        final int requestType = event.getRequestType();
        // Only error events matter here; success events and all other types return before the
        // request type is checked.
        if (!event.getType().equalsIgnoreCase("on_error")) {
            return;
        }
        switch (requestType) {
            // signup checkpoint request failed: reset the screen
            case 165823114:
                cancelAnims(true);
                showInitialViews();
                signingPlayers = false;
                break;
        }
    }

    public static TransferMarketFragment newInstance() {
        return new TransferMarketFragment();
    }

    @Override
    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_market, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        // Touches on the sliding area go to the inherited gestureListener. It is attached here
        // because the bound views exist only after onFragmentCreateView.
        lytSlidingMotion.setOnTouchListener(gestureListener);
    }

    @Override
    public void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void showInitialViews() {
        super.showInitialViews();
        setInitialAnimationViewsState(txtSlide, txtArrow1, txtArrow2);
        imgTablet.setTranslationX(0);
        imgPlayersBlurred.setAlpha(1f);
        imgPlayersBlurred.setVisibility(View.VISIBLE);
        imgPlayers.setVisibility(View.VISIBLE);
        // Undoes the fade that animateSlidingMotion starts on the slider, so a reset after an
        // error shows the slider fully again.
        lytPlayersSlider.setAlpha(1);
    }

    @Override
    protected void setObjectToSlideAnimation() {

        imgTablet.measure(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int imageWidth = imgTablet.getMeasuredWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgTablet.getLayoutParams();

        int marginLeft = Math.abs(params.leftMargin);

        // slide the tablet until its visible part reaches the right edge of the screen
        int xToMove = ScreenUtils.getScreenWidth(getActivity()) - (imageWidth - marginLeft);

        // Example: a screen width of 1080, a measured width of 800 and a leftMargin of -200 give
        // marginLeft 200 and a visible part of 600, so xToMove is 1080 - 600 = 480 pixels.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imgTablet,
                "translationX", 0f, xToMove);
        objectAnimator.setDuration(getResources().getInteger(R.integer.animation_time_3x_long));

        objectToSlideAnim = new AnimatorSet();
        objectToSlideAnim.play(objectAnimator);
    }

    @Override
    protected void setViewToChangeAnimation() {
        Animator fadeOutAnimator = AnimationUtils.getFadeOut(imgPlayersBlurred,
                getResources().getInteger(R.integer.animation_time_3x_long));

        viewToChangeAnim = new AnimatorSet();
        viewToChangeAnim.play(fadeOutAnimator);
    }

    @Override
    public void onFinishAnimation() {
        cancelAnims(true);
        imgPlayersBlurred.setVisibility(View.GONE);
        imgPlayers.setVisibility(View.VISIBLE);
        // Set before posting, so a fling during the delay cannot start a second run.
        signingPlayers = true;
        // The method reference captures the listener at the moment it is posted, and a null
        // listener would throw right here. The step is reported one long animation time later.
        handler.postDelayed(onSignupInteractionListener::onTransferMarketStepCompleted,
                getResources().getInteger(R.integer.animation_time_3x_long));
    }

    @Override
    protected ImageView getObjectToSlide() {
        return imgTablet;
    }

    @Override
    protected CustomFontTextView getArrow1() {
        return txtArrow1;
    }

    @Override
    protected CustomFontTextView getArrow2() {
        return txtArrow2;
    }

    @Override
    protected CustomFontTextView getTxtSlide() {
        return txtSlide;
    }

    @Override
    protected View getBannerToSlide() {
        return lytPlayersSlider;
    }

    @Override
    protected View getSignature() {
        return imgPlayersBlurred;
    }

    @Override
    public void onUserFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean swiped = isSwipeMotion(e1, e2, velocityX);
        // A fling counts only if it passes the base swipe check, no animation is running and
        // signingPlayers is false.
        if (swiped && !animating && !signingPlayers) {
            MusicManager.playFX(R.raw.ipad);
            animateSlidingMotion();
        }
    }

    @Override
    protected void animateSlidingMotion() {
        super.animateSlidingMotion();

        // This fade is started directly and is not part of the base class sets; showInitialViews
        // restores the slider's alpha afterwards.
        Animator fadeOutAnimator = AnimationUtils.getFadeOut(lytPlayersSlider,
                getResources().getInteger(R.integer.animation_time_3x_long));
        fadeOutAnimator.start();
    }

}
