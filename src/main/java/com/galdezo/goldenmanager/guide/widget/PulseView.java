/*
 * Pulsing beacon made of three stacked, centred circle images, each running an endless
 * fade-and-grow animation with a 3000 ms cycle. The circles begin 0, 1000 and 2000 ms apart, so a
 * new ring appears every second. The three animations are played together as one set that is
 * started on construction, cancelled on detach and started again on attach.
 */
package com.galdezo.goldenmanager.guide.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galdezo.goldenmanager.R;

import java.util.ArrayList;

public class PulseView extends FrameLayout {

    /**
     * Combined set of the three per-circle animations; its started state is checked in
     * onAttachedToWindow so it is not started twice.
     */
    private AnimatorSet animations;

    public PulseView(Context context) {
        super(context);
        initPulses();
    }

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPulses();
    }

    public PulseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPulses();
    }

    private void initPulses() {
        ArrayList<Animator> circleAnimators = new ArrayList<>();
        for (float i = 0; i < 3; i++) {
            ImageView circle = getNewInstanceOfCircle();

            // Layout previews show fixed values instead of the animation: alphas 1/3, 2/3 and 1,
            // and scales 1, 0.65 and 0.3 for i = 0, 1 and 2.
            if (isInEditMode()) {
                float circles = 3;
                float alphaProgress = (i + 1) / circles;
                circle.setAlpha(alphaProgress);
                float scaleProgress = i / (circles - 1);
                float scale = 1.f - 0.7f * scaleProgress;
                circle.setScaleX(scale);
                circle.setScaleY(scale);
            }

            addView(circle);

            // The delay is i/3 of the 3000 ms cycle, giving 0, 1000 and 2000 ms, so the three
            // rings stay a third of a cycle apart.
            circleAnimators.add(getAnimatorSet(circle, (int) ((i / 3) * 3000)));
        }

        animations = new AnimatorSet();
        animations.playTogether(circleAnimators);
        // Started from the constructor. The child animators repeat without end, so the pulsing
        // keeps going for as long as the view is attached to a window.
        animations.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the set after a detach cancelled it; the check stops the start already made in
        // the constructor from being repeated.
        if (!animations.isStarted()) {
            animations.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animations.cancel();
        super.onDetachedFromWindow();
    }

    private ImageView getNewInstanceOfCircle() {
        ImageView circleIV = new ImageView(getContext());
        circleIV.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Circles stay invisible until their delayed animation begins, so the second and third
        // rings are hidden for 1 and 2 seconds.
        circleIV.setAlpha(0f);
        circleIV.setImageResource(R.drawable.pulse_circle);
        return circleIV;
    }

    private AnimatorSet getAnimatorSet(final View pulse, final int delay) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Alpha rises from 0 to full at 15% of the cycle (450 ms of 3000) and fades back to 0 by
        // its end, while scale grows from 0.3 to full size across the whole cycle.
        Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1 = Keyframe.ofFloat(0.15f, 1f);
        Keyframe kf2 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder alphaAnimHolder = PropertyValuesHolder.ofKeyframe("alpha", kf0, kf1, kf2);
        ObjectAnimator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(pulse, alphaAnimHolder);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.setRepeatMode(ValueAnimator.RESTART);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(pulse, "scaleX", 0.3f, 1f);
        scaleXAnim.setRepeatMode(ValueAnimator.RESTART);
        scaleXAnim.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(pulse, "scaleY", 0.3f, 1f);
        scaleYAnim.setRepeatMode(ValueAnimator.RESTART);
        scaleYAnim.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim);

        // The set's duration replaces each child's, so alpha and scale share the same 3000 ms
        // cycle; the start delay applies only once, before the first cycle.
        animatorSet.setDuration(3000);
        animatorSet.setStartDelay(delay);

        return animatorSet;
    }

}
