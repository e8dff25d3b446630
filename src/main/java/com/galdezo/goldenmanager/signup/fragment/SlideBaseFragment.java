/*
 * Base for signup steps where the user swipes a banner to set off an animation. Subclasses supply
 * the banner, the image to slide, two arrows, a slide hint text and a signature view, and decide
 * in onUserFling whether a fling counts; isSwipeMotion is available for that test. Once the
 * activity is created, initData loads the animator sets, resumes the first arrow animation and
 * puts a gesture detector on the banner that forwards flings to onUserFling. animateSlidingMotion
 * slides out the image, arrows and text while the signature slides in. When the signature
 * animation ends, the hints are hidden, the banner stops listening and onFinishAnimation is
 * called. The host activity must implement OnSignupInteractionListener, which is checked on
 * attach.
 */
package com.galdezo.goldenmanager.signup.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.util.ApiUtils;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

public abstract class SlideBaseFragment extends BaseFragment {

    protected GestureDetector gestureDetector;
    /**
     * Kept so showInitialViews can reattach the same listener after hideInitialViews has removed
     * it.
     */
    protected View.OnTouchListener gestureListener;

    /**
     * Loaded through the overridable setObjectToSlideAnimation and setViewToChangeAnimation, so a
     * subclass can swap in other animator resources.
     */
    protected AnimatorSet objectToSlideAnim;
    protected AnimatorSet viewToChangeAnim;
    protected AnimatorSet firstArrowAnim, secondArrowAnim, txtSlideAnim;

    protected OnSignupInteractionListener onSignupInteractionListener;
    /**
     * True from the start to the end of the signature animation, as set by the listener in
     * animateSlidingMotion.
     */
    protected boolean animating = false;

    @Override
    public void onFragmentAttach(Activity activity) {
        super.onFragmentAttach(activity);
        try {
            onSignupInteractionListener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override
    public void onFragmentActivityCreated(Bundle savedInstanceState) {
        super.onFragmentActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onEvent(GenericEvent event) {
        // We don't want to handle events in this fragment
    }

    private void initData() {
        setObjectToSlideAnimation();

        // Each view gets its own instance of the same animator resource, because setTarget on one
        // AnimatorSet would point all of its children at a single view.
        firstArrowAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.slide_and_fade_out);
        secondArrowAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.slide_and_fade_out);
        txtSlideAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.slide_and_fade_out);


        setViewToChangeAnimation();
        resumeFirstArrowAnimation();

        /**
         * GestureDetector to detect when the user performs a finger swipe over the banner to
         * slide it out of the screen.
         */
        gestureDetector = new GestureDetector(getActivity(), new MyGestureDetector());
        // Passes the detector's result back as the touch result, so the banner consumes an event
        // only when the detector reports it as handled.
        gestureListener = (v, event) -> gestureDetector.onTouchEvent(event);

        // The subclass's views must already be available here, because initData runs from
        // onFragmentActivityCreated.
        getBannerToSlide().setOnTouchListener(gestureListener);
    }

    private void resumeFirstArrowAnimation() {
        // Animator.resume only exists from KitKat (API 19), so older devices skip the call.
        if (ApiUtils.isMinimumAPI(Build.VERSION_CODES.KITKAT)) {
            // Only the first child of the set is resumed, and its position follows the order in
            // the animator resource.
            firstArrowAnim.getChildAnimations().get(0).resume();
        }
    }

    protected void setViewToChangeAnimation() {
        viewToChangeAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.slide_and_fade_in);
    }

    protected void setObjectToSlideAnimation() {
        objectToSlideAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.slide_and_fade_out);
    }


    protected abstract View getBannerToSlide();
    protected abstract View getSignature();

    protected abstract CustomFontTextView getArrow1();
    protected abstract CustomFontTextView getArrow2();
    protected abstract CustomFontTextView getTxtSlide();
    protected abstract ImageView getObjectToSlide();

    public abstract void onFinishAnimation();
    public abstract void onUserFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener  {

        /**
         * Returning true on the down event makes the touch listener claim the gesture, so the
         * following move and up events still reach the detector and a fling can be recognised.
         */
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
            onUserFling(e1, e2, velocityX, velocityY);
            // Whether a fling triggers anything is left entirely to the subclass, and false is
            // reported back as the touch result.
            return false;
        }
    }

    protected void animateSlidingMotion() {
        // Targets are set on every call rather than in initData, so the getters are read at the
        // time the animation starts.
        objectToSlideAnim.setTarget(getObjectToSlide());

        firstArrowAnim.setTarget(getArrow1());
        secondArrowAnim.setTarget(getArrow2());
        txtSlideAnim.setTarget(getTxtSlide());

        objectToSlideAnim.start();
        firstArrowAnim.start();
        secondArrowAnim.start();
        txtSlideAnim.start();

        View signature = getSignature();
        // The signature must be visible before its slide-in starts, or the animation would run on
        // an invisible view.
        signature.setVisibility(View.VISIBLE);
        viewToChangeAnim.setTarget(signature);
        // A new listener is added on each call; it removes itself on end, so a later call does not
        // stack a second hideInitialViews and onFinishAnimation.
        viewToChangeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                animating = false;
                hideInitialViews();
                onFinishAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

        viewToChangeAnim.start();
    }

    /**
     * Only the slide-out sets on the text, image and arrows are cancelled, and only when running.
     * viewToChangeAnim is not touched, so the signature slide-in and its end callback carry on.
     */
    protected void cancelAnims(boolean completely) {
        if (txtSlideAnim.isRunning()) {
            txtSlideAnim.cancel();
        }
        if (objectToSlideAnim.isRunning()) {
            objectToSlideAnim.cancel();
        }
        if (firstArrowAnim.isRunning()) {
            firstArrowAnim.cancel();
        }
        if (secondArrowAnim.isRunning()) {
            secondArrowAnim.cancel();
        }
    }

    protected void showInitialViews() {
        setAnimatedViewsVisibility(View.VISIBLE);
        // Restores the gesture listener that hideInitialViews removed, so the banner accepts
        // swipes again.
        getBannerToSlide().setOnTouchListener(gestureListener);
    }

    protected void hideInitialViews() {
        // GONE removes the arrows and text from layout, and clearing the touch listener makes the
        // banner ignore swipes until showInitialViews.
        setAnimatedViewsVisibility(View.GONE);
        getBannerToSlide().setOnTouchListener(null);
    }

    private void setAnimatedViewsVisibility(int visibility) {
        getArrow1().setVisibility(visibility);
        getArrow2().setVisibility(visibility);
        getTxtSlide().setVisibility(visibility);
    }

    /**
     * Resets alpha, horizontal translation and visibility on each given view; called with no
     * views, it does nothing.
     */
    protected void setInitialAnimationViewsState(View... views) {
        for (View view : views) {
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks for a left-to-right swipe: end x must exceed start x by more than 100 pixels, and
     * horizontal speed must exceed 100 in either direction. For example, x going from 50 to 200
     * gives 150, and velocityX of -300 gives an absolute value of 300, so the result is true.
     * Going from 200 to 50 gives -150, so the result is false.
     */
    public boolean isSwipeMotion(MotionEvent e1, MotionEvent e2, float velocityX) {
        return e2.getX() - e1.getX() > 100f &&
                Math.abs(velocityX) > 100f;
    }
}
