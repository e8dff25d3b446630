/*
 * Shows the transfer-market step of signup as a swipe screen on top of SlideBaseFragment. A
 * qualifying swipe on the slider or the sliding-motion layout plays a sound, moves the tablet
 * image sideways, fades the arrows and slide text, and brings in the blurred image and the slider
 * layout. When the slide-in ends, onSlideEnd restores the slide views, swaps the blurred image for
 * the players image and tells the host onTransferMarketFinished after 1000 ms. The handler
 * callback is cleared in onDestroyView.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.util.AnimationUtils;
import com.galdezo.goldenmanager.util.MusicManager;
import com.galdezo.goldenmanager.util.ScreenUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Fragment for showing the players transfer.
 */
public class TransferMarketFragment extends SlideBaseFragment {

    ImageView tabletImage;
    ImageView blurredImage;
    ImageView playersImage;
    CustomFontTextView txtArrow1;
    CustomFontTextView txtArrow2;
    CustomFontTextView txtSlide;
    RelativeLayout lytPlayersSlider;
    FrameLayout lytSlidingMotion;

    private Handler handler = new Handler();

    @Override public void onEvent(GenericEvent event) { }

    @Override public String getFragmentName() {
        return TransferMarketFragment.class.getSimpleName();
    }

    public static TransferMarketFragment newInstance() {
        return new TransferMarketFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_market, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must follow super.onActivityCreated: the base class creates touchListener there, so
        // before that call it is still null.
        this.lytSlidingMotion.setOnTouchListener(touchListener);
    }

    @Override protected void createImageAnimator() {
        // To get the width of the tablet image
        this.tabletImage.measure(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int tabletWidth = tabletImage.getMeasuredWidth();

        // The cast requires the tablet image's parent to supply FrameLayout.LayoutParams. Taking
        // the absolute value treats a negative margin the same as a positive one.
        int leftMargin = Math.abs(((FrameLayout.LayoutParams) this.tabletImage.getLayoutParams()).leftMargin);

        int displayWidth = ScreenUtils.getScreenWidth(this.getActivity());
        // Example: a 1280 px display, an 800 px tablet and a left margin of -200 give 1280 - (800
        // - 200) = 680 px of translation.
        int horizontalDisplacement = displayWidth - (tabletWidth - leftMargin);

        ObjectAnimator transfer = ObjectAnimator.ofFloat(this.tabletImage, "translationX", 0, horizontalDisplacement);
        transfer.setDuration(1000);
        // Replaces the XML image animator with a single 1000 ms translationX animation, which the
        // base class starts and cancels like any other set.
        this.imageAnimator = new AnimatorSet();
        this.imageAnimator.play(transfer);
    }

    @Override protected void createSlideInAnimator() {
        // Builds the slide-in set from AnimationUtils for the blurred image instead of the XML
        // resource. The base class's end listener and cancel logic then apply to it unchanged.
        Animator alpha = AnimationUtils.createAnimator(this.blurredImage, 1000);
        this.slideInAnimator = new AnimatorSet();
        this.slideInAnimator.play(alpha);
    }

    @Override protected void onSlideEnd(boolean clicked) {
        // When called from the base end listener, animating has already been reset, so this runs.
        // While a slide-in is still in progress, it does nothing.
        if (!this.animating) {
            this.cancelAnimations(clicked);
            this.blurredImage.setVisibility(View.GONE);
            this.playersImage.setVisibility(View.VISIBLE);

            // The host is notified 1000 ms later, and only if the fragment is still attached.
            this.handler.postDelayed(new Runnable() {
                @Override public void run() {
                    if (getActivity() != null)
                        listener.onTransferMarketFinished();
                }
            }, 1000);
        }
    }

    @Override protected ImageView getTabletImage() {
        return this.tabletImage;
    }

    @Override protected CustomFontTextView getArrow1Text() {
        return this.txtArrow1;
    }

    @Override protected CustomFontTextView getArrow2Text() {
        return this.txtArrow2;
    }

    @Override protected CustomFontTextView getSlideText() {
        return this.txtSlide;
    }

    @Override protected View getSliderLayout() {
        return this.lytPlayersSlider;
    }

    @Override protected View getBlurredImage() {
        return this.blurredImage;
    }

    @Override public void onFling2(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this.isSwipeLeft(e1, e2, velocityX)) {
            this.startSlideAnimation();
            MusicManager.play(R.raw.ipad);
        }
    }

    @Override protected void startSlideAnimation() {
        super.startSlideAnimation();
        // This animator is not kept in a field, so cancelAnimations does not reach it.
        AnimationUtils.createAnimator(this.lytPlayersSlider, 1000).start();
    }

    @Override public void onDestroyView() {
        // Pending callbacks are dropped first so the delayed finish never fires after the view is
        // torn down.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
