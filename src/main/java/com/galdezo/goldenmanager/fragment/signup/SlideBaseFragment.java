/*
 * Shared base for signup screens where a swipe reveals content. After the activity is created it
 * loads four slide-and-fade-out sets and a slide-in set, and attaches a gesture detector to the
 * subclass's slider layout. Each fling goes to the subclass through onFling2. The subclass
 * typically calls startSlideAnimation, which slides out the tablet image, both arrows and the
 * slide text, and slides in the blurred image. When the slide-in ends without being cancelled, the
 * slide views are hidden and onSlideEnd(true) runs. The subclass supplies every view through
 * abstract getters, and it may replace the image and slide-in animators by overriding their create
 * methods.
 */
package com.galdezo.goldenmanager.fragment.signup;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.fragment.base.BaseFragment;
import com.galdezo.goldenmanager.interfaces.OnSignupInteractionListener;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Fragment that represents a base style, hiding or showing some view controllers.
 */
public abstract class SlideBaseFragment extends BaseFragment {

    protected AnimatorSet imageAnimator;
    protected AnimatorSet arrow1Animator;
    protected AnimatorSet arrow2Animator;
    protected AnimatorSet blurredAnimator;
    protected AnimatorSet slideInAnimator;

    protected OnSignupInteractionListener listener;
    protected GestureDetector gestureDetector;
    /**
     * True from the start of startSlideAnimation until the slide-in set ends or is cancelled.
     * Subclasses read it in onSlideEnd.
     */
    protected boolean animating = false;
    /**
     * Kept in a field so showSlideViews can reattach the same listener after hideSlideViews has
     * removed it.
     */
    protected View.OnTouchListener touchListener;

    @Override public void onEvent(GenericEvent event) { }

    /**
     * Subclasses override this to return their own class name.
     */
    @Override public String getFragmentName() {
        return SlideBaseFragment.class.getSimpleName();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.listener = (OnSignupInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " " + getString(R.string.fragment_signup_listener_error));
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so the subclass getters already return the injected views
        // that the animators and the touch listener need.
        this.setupAnimators();
    }

    private void setupAnimators() {
        // Called before the shared XML animators load, so an override such as
        // TransferMarketFragment's can measure its views and build a custom set.
        this.createImageAnimator();
        // Each view gets its own instance of the slide_and_fade_out resource, because one
        // AnimatorSet cannot drive several targets at once.
        this.arrow1Animator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getActivity(), R.animator.slide_and_fade_out);
        this.arrow2Animator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getActivity(), R.animator.slide_and_fade_out);
        this.blurredAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getActivity(), R.animator.slide_and_fade_out);
        this.createSlideInAnimator();

        this.gestureDetector = new GestureDetector(this.getActivity(), new MyGestureDetector());
        this.touchListener = new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch on the slider goes through the detector. Its result decides whether
                // the view keeps receiving the rest of the gesture.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        };
        this.getSliderLayout().setOnTouchListener(this.touchListener);
    }

    /**
     * Loads the blurred image slide in animation.
     */
    protected void createSlideInAnimator() {
        this.slideInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getActivity(), R.animator.slide_and_fade_in);
    }

    /**
     * Loads the image animator.
     */
    protected void createImageAnimator() {
        this.imageAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this.getActivity(), R.animator.slide_and_fade_out);
    }

    /**
     * Sets the target to each animator, starts the animators and sets the ending listener.
     */
    protected void startSlideAnimation() {
        // Targets are set here rather than at load time, so the views current at swipe time are
        // the ones that get animated.
        this.imageAnimator.setTarget(this.getTabletImage());
        this.arrow1Animator.setTarget(this.getArrow1Text());
        this.arrow2Animator.setTarget(this.getArrow2Text());
        this.blurredAnimator.setTarget(this.getSlideText());
        this.imageAnimator.start();
        this.arrow1Animator.start();
        this.arrow2Animator.start();
        this.blurredAnimator.start();

        // The blurred image is made visible before its slide-in starts so the animation shows.
        this.getBlurredImage().setVisibility(View.VISIBLE);
        this.slideInAnimator.setTarget(this.getBlurredImage());
        this.animating = true;

        this.slideInAnimator.addListener(new Animator.AnimatorListener() {
            private boolean canceled = false;

            @Override public void onAnimationStart(Animator animation) { }

            @Override public void onAnimationEnd(Animator animation) {
                // The listener removes itself, so repeated swipes do not pile up old listeners on
                // the same slide-in set.
                animation.removeListener(this);
                animating = false;
                // Animator sends onAnimationEnd after onAnimationCancel as well. animating is
                // reset in both cases, but a cancelled slide-in skips hiding and onSlideEnd.
                if (canceled) return;
                hideSlideViews();
                onSlideEnd(true);
            }

            @Override public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override public void onAnimationRepeat(Animator animation) { }
        });
        this.slideInAnimator.start();
    }

    protected abstract void onSlideEnd(boolean clicked);

    /**
     * Cancels the slide animators and shows the slide views again.
     *
     * @param clicked If true, the slide in animator is not cancelled.
     */
    protected void cancelAnimations(boolean clicked) {
        this.blurredAnimator.cancel();
        this.imageAnimator.cancel();
        this.arrow1Animator.cancel();
        this.arrow2Animator.cancel();
        // With clicked true, cancelAnimations is running from inside the slide-in's own end
        // callback, so only the four slide-out sets are cancelled.
        if (!clicked) this.slideInAnimator.cancel();

        this.showSlideViews();
    }

    /**
     * Sets the visibilities of the slide view controllers to visible.
     */
    protected void showSlideViews() {
        this.setArrowsVisibility(View.VISIBLE);
        // Reattaches the stored listener so the slider reacts to swipes again.
        this.getSliderLayout().setOnTouchListener(this.touchListener);
    }

    /**
     * Sets the visibilities of the slide view controllers to gone.
     */
    protected void hideSlideViews() {
        this.setArrowsVisibility(View.GONE);
        // Removing the listener stops further swipes from restarting the slide while the views are
        // hidden.
        this.getSliderLayout().setOnTouchListener(null);
    }

    private void setArrowsVisibility(int visibility) {
        this.getArrow1Text().setVisibility(visibility);
        this.getArrow2Text().setVisibility(visibility);
        this.getSlideText().setVisibility(visibility);
    }

    public boolean isSwipeLeft(MotionEvent e1, MotionEvent e2, float velocityX) {
        // True when the gesture ended more than 100 pixels right of where it began and the
        // horizontal speed exceeds 100 either way. For example, x 50 to 200 with velocityX -150
        // gives a delta of 150 and a speed of 150, so it is true. velocityX is in pixels per
        // second.
        return (e2.getX() - e1.getX()) > 100 && Math.abs(velocityX) > 100;
    }

    protected abstract ImageView getTabletImage();
    protected abstract CustomFontTextView getArrow1Text();
    protected abstract CustomFontTextView getArrow2Text();
    protected abstract CustomFontTextView getSlideText();
    protected abstract View getSliderLayout();
    protected abstract View getBlurredImage();

    public abstract void onFling2(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Returning false reports the fling as not consumed. The subclass decides what to do
            // in onFling2.
            SlideBaseFragment.this.onFling2(e1, e2, velocityX, velocityY);
            return false;
        }

        @Override public boolean onDown(MotionEvent e) {
            // The detector only reports a later fling if the gesture's down event is claimed, so
            // this always returns true.
            return true;
        }
    }
}
