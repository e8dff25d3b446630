/*
 * Static helpers that build, and often start, property and view animations for fading, moving,
 * rotating, scaling and counting on Android views. Most durations are read from the integer
 * resources animation_time_short, medium, long, x_long and 5x_long, so they are taken as
 * milliseconds. Methods that return an AnimatorSet without starting it leave the start call to the
 * caller. Methods that use view.animate() start on their own. Helpers that read getWidth or
 * getHeight need a view that has been laid out, because before layout both sizes are 0.
 */
package com.galdezo.goldenmanager.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;

import java.util.ArrayList;

public class AnimationUtils {

    /**
     * Visibility is switched right after start and does not wait for the animators to finish. As a
     * result, viewToHide leaves the layout at once and viewToShow is visible for the whole
     * fade-in.
     */
    public static void crossfadeViews(final View viewToHide, final View viewToShow, int animationTime) {
        AnimatorSet animatorSet = getCrossfadeViewsAnimator(viewToHide, viewToShow, animationTime);
        animatorSet.start();

        viewToHide.setVisibility(View.GONE);
        viewToShow.setVisibility(View.VISIBLE);
    }

    /**
     * Both animators run for animationTime milliseconds and are played together. The returned set
     * has not been started.
     */
    public static AnimatorSet getCrossfadeViewsAnimator(final View viewToHide, final View viewToShow, int animationTime) {
        Animator animatorFadeOut = getFadeOut(viewToHide, animationTime);

        ObjectAnimator animatorFadeIn = ObjectAnimator.ofFloat(viewToShow, "alpha", 0f, 1f);
        animatorFadeIn.setDuration(animationTime);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorFadeOut, animatorFadeIn);
        return animatorSet;
    }

    /**
     * Alpha from one value to another over the medium time; the caller must start the returned set.
     */
    public static AnimatorSet fade(final View v, float from, float to) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", from, to);
        anim.setDuration(v.getResources().getInteger(R.integer.animation_time_medium));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim);
        return animatorSet;
    }

    /**
     * Animates alpha from 1 to 0 whatever the view's current alpha is. The animator is returned
     * unstarted.
     */
    public static Animator getFadeOut(final View viewToHide, int animationTime) {
        ObjectAnimator animatorFadeOut = ObjectAnimator.ofFloat(viewToHide, "alpha", 1f, 0f);
        animatorFadeOut.setDuration(animationTime);
        return animatorFadeOut;
    }

    /**
     * Starts immediately. The from value is applied at the start, so the view jumps to it first.
     */
    public static void moveVerticallyAnimated(View v, float from, float to, long duration) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", from, to);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(duration);
        anim.start();
    }


    /**
     * setY sets the view's absolute position, while the animation targets translationY. For a view
     * whose layout top is 100, a from of 500 sets translationY to 400, which then animates to the
     * given to value. The listener stays attached to the view's shared ViewPropertyAnimator.
     */
    public static void animateViewVertically(View view, float from, float to, long duration, Animator.AnimatorListener animatorListener) {
        view.setY(from);
        view.animate().translationY(to).setInterpolator(new DecelerateInterpolator()).setDuration(duration).setListener(animatorListener);
    }


    public static void rotateViewAnimated(View view, float from, float to, int animationTime) {
        rotateAnimated(view, from, to, animationTime, new AccelerateDecelerateInterpolator());
    }

    public static void rotateViewAnimatedWithOvershoot(View view, float from, float to, int animationTime) {
        rotateAnimated(view, from, to, animationTime, new OvershootInterpolator());
    }

    /**
     * The pivot is the view's centre (0.5 of its own size on each axis). fillAfter keeps the final
     * angle drawn after the animation ends. Being a view Animation, it changes only how the view
     * is drawn, not its rotation property.
     */
    private static RotateAnimation rotateAnimated(View view, float from, float to, int animationTime, Interpolator interpolator) {
        RotateAnimation anim = new RotateAnimation(
                from,
                to,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        anim.setInterpolator(interpolator);
        anim.setRepeatCount(0);
        anim.setDuration(animationTime);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        return anim;
    }

    /**
     * The pivot is given in pixels from the current width and height. On a view that is not yet
     * laid out this is (0, 0), its top-left corner.
     */
    private static void scaleView(View v, float startScaleX, float endScaleX, float startScaleY, float endScaleY, boolean fillAfter, boolean fillEnabled) {
        ScaleAnimation anim = new ScaleAnimation(
                startScaleX,
                endScaleX,
                startScaleY,
                endScaleY,
                v.getWidth() / 2f,
                v.getHeight() / 2f
        );
        anim.setFillAfter(true);
        anim.setFillEnabled(true);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(v.getResources().getInteger(R.integer.animation_time_medium));
        v.startAnimation(anim);
    }

    /**
     * Applies the same factor on both axes, so the view keeps its proportions while it grows or
     * shrinks.
     */
    public static void zoomView(View v, float startScale, float endScale) {
        scaleView(v, startScale, endScale, startScale, endScale, true, true);
    }

    /**
     * Setting the duration on the set gives each child that duration. Because the two children
     * play in sequence, the flash takes twice the medium time, first fading in and then fading
     * out.
     */
    public static void flashView(final View v) {
        long mAnimTime = v.getResources().getInteger(R.integer.animation_time_medium);

        ObjectAnimator animatorFadeIn = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        ObjectAnimator animatorFadeOut = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);

        AnimatorSet anim = new AnimatorSet();
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(mAnimTime);
        anim.playSequentially(animatorFadeIn, animatorFadeOut);
        anim.start();
    }

    /**
     * The view starts one view-height below its layout position and overshoots up to 0. If its
     * height is still 0, it does not visibly move.
     */
    public static void bounceInFromBellow(final View v) {
        long mAnimTime = v.getResources().getInteger(R.integer.animation_time_short);
        ObjectAnimator animatorSlideIn = ObjectAnimator.ofFloat(v, "translationY", v.getHeight(), 0);

        animatorSlideIn.setInterpolator(new OvershootInterpolator());
        animatorSlideIn.setDuration(mAnimTime);
        animatorSlideIn.start();
    }

    /**
     * The start delay equals the duration. For 5x_long time nothing happens, then the view rises
     * by its own height while fading out over the same time, for a total of twice that value.
     */
    public static AnimatorSet exitUpwards(final View v) {
        long mAnimTime = v.getResources().getInteger(R.integer.animation_time_5x_long);

        ObjectAnimator animatorGoUp = ObjectAnimator.ofFloat(v, "translationY", 0, -v.getHeight());
        ObjectAnimator animatorFadeOut = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(mAnimTime);
        set.playTogether(animatorGoUp, animatorFadeOut);
        set.setStartDelay(mAnimTime);
        set.start();
        return set;
    }


    public static void exitDownwards(final View v) {
        long mAnimTime = v.getResources().getInteger(R.integer.animation_time_5x_long);

        // setY places the view's top at its own height in parent coordinates. Animating
        // translationY to 0 then brings it back to its layout position while alpha falls from 1 to
        // 0.
        v.setY(v.getHeight());
        v.setAlpha(1f);
        v.animate()
                .setDuration(mAnimTime)
                .translationY(0)
                .alpha(0f);
    }

    public static void popFromLeftCorner(final View v, int duration) {
        float pivot = 100;
        float oversize = 0.5f;
        float finalPos = 1f;

        // The pivot is fixed at x 0 and y 100 pixels, so the view grows from half size toward the
        // right and around that y. The pivot values remain on the view after the animation.
        v.setPivotY(pivot);
        v.setScaleY(oversize);
        v.setPivotX(0);
        v.setScaleX(oversize);


        v.animate()
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(finalPos)
                .scaleY(finalPos);
    }

    public static Animator fadeIn(final View v) {
        long mAnimTime = v.getResources().getInteger(R.integer.animation_time_medium);

        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        anim.setDuration(mAnimTime);
        anim.start();
        return anim;
    }

    /**
     * Unlike the one-argument overload, this uses the x_long duration, and startDelay is in
     * milliseconds.
     */
    public static Animator fadeIn(final View v, int startDelay) {
        long mAnimTime = v.getResources().getInteger(R.integer.animation_time_x_long);

        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        anim.setDuration(mAnimTime);
        anim.setStartDelay(startDelay);
        anim.start();
        return anim;
    }

    public static Animator popIn(final View v) {
        long mAnimTime = v.getResources().getInteger(R.integer.animation_time_medium);

        ObjectAnimator animatorScaleXin = ObjectAnimator.ofFloat(v, "scaleX", 0.5f, 1);
        ObjectAnimator animatorScaleYin = ObjectAnimator.ofFloat(v, "scaleY", 0.5f, 1);
        // The view starts translated up by its height and moves to 0 while it scales from half
        // size to full.
        ObjectAnimator animatorEnterFromBelow = ObjectAnimator.ofFloat(v, "translationY", -v.getHeight(), 0);

        AnimatorSet anim = new AnimatorSet();
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(mAnimTime);
        anim.playTogether(animatorEnterFromBelow, animatorScaleXin, animatorScaleYin);
        anim.start();
        return anim;
    }

    public static Animator pop(final View v, int startDelay) {
        long mAnimTime = v.getResources().getInteger(R.integer.animation_time_x_long);

        ObjectAnimator animatorScaleXin = ObjectAnimator.ofFloat(v, "scaleX", 0f, 1f);
        ObjectAnimator animatorScaleYin = ObjectAnimator.ofFloat(v, "scaleY", 0f, 1f);

        ObjectAnimator animatorFadeIn = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);

        AnimatorSet anim = new AnimatorSet();
        // The overshoot interpolator is applied to all three children, so the scale briefly passes
        // 1 before settling.
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(mAnimTime);
        anim.setStartDelay(startDelay);
        anim.playTogether(animatorScaleXin, animatorScaleYin, animatorFadeIn);
        anim.start();
        return anim;
    }

    /**
     * Each view slides in from the right by its own width to translationX 0, and all of them share
     * the long duration. Views are made VISIBLE only when the set starts, so callers can keep them
     * hidden until then.
     */
    public static Animator slideLeft(Context context, final View... views) {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new DecelerateInterpolator());
        ArrayList<Animator> animList = new ArrayList<>();

        long mAnimTime = context.getResources().getInteger(R.integer.animation_time_long);
        for (View v : views) {
            ObjectAnimator animatorSlideIn = ObjectAnimator.ofFloat(v, "translationX", v.getWidth(), 0);
            animList.add(animatorSlideIn);
        }

        set.setDuration(mAnimTime);
        set.playTogether(animList);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (View v : views) {
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();

        return set;
    }

    /**
     * The scale animators have only target values, so they start from the view's current scale.
     * Rotation runs from initRotation to endRotation. The set is returned unstarted.
     */
    public static AnimatorSet getScaleAnimator(View itemView, float scaleX, float scaleY, float initRotation, float endRotation, int duration) {
        // Create the animation.
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(itemView, "scaleX", scaleX);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(itemView, "scaleY", scaleY);
        ObjectAnimator rotateX = ObjectAnimator.ofFloat(itemView, "rotation", initRotation, endRotation);

        // Play the animation.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleUpX, scaleUpY, rotateX);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new OvershootInterpolator());

        return animatorSet;
    }

    public static void animateTextViewValue(Context context, int initialValue, int finalValue, final TextView textview) {
        // The initial value is shown at once, so the text is correct before the first animation
        // frame.
        textview.setText(String.valueOf(initialValue));
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(context.getResources().getInteger(R.integer.animation_time_long));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // ofInt produces Integer values. For 10 to 50, the text steps through whole
                // numbers from 10 up to 50 over the long duration.
                textview.setText(valueAnimator.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }

}
