/*
 * Spins an object's rotation property from 0 to 360 degrees without end at constant speed, one
 * turn per duration ms, 5000 by default. animator stays null until startAnimation, so before then
 * stopAnimation does nothing and isAnimationRunning returns false.
 */
package com.galdezo.goldenmanager.view.animation;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

public class RotateAnimator {

    final Object objToRotate;
    final int duration;

    ObjectAnimator animator;

    public RotateAnimator(Object toRotate) {
        objToRotate = toRotate;
        duration = 5000;
    }

    public RotateAnimator(Object toRotate, int duration) {
        objToRotate = toRotate;
        this.duration = duration;
    }

    public void startAnimation() {
        animator = ObjectAnimator.ofFloat(objToRotate, "rotation", 0, 360);
        animator.setDuration(duration);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) animator.cancel();
    }

    public boolean isAnimationRunning() {
        return animator != null && animator.isRunning();
    }
}
