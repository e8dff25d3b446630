/*
 * Animation that, on each frame, sets the value of a LargeCircularProgress by linear interpolation
 * from one value to another. It runs once started on a view.
 */
package com.galdezo.goldenmanager.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.galdezo.goldenmanager.view.generic.LargeCircularProgress;

/**
 * Animates the value of a large circular progress from one value to another.
 */
public class CircularProgressAnimation extends Animation {

    private final LargeCircularProgress progress;
    private final int from;
    private final int to;

    public CircularProgressAnimation(LargeCircularProgress progress, int from, int to) {
        this.progress = progress;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // From 20 to 80 at interpolated time 0.5 this sets 50; the cast truncates toward zero.
        progress.setProgressValue((int) (from + (to - from) * interpolatedTime));
    }
}
