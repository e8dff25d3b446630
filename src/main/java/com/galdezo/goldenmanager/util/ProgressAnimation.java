/*
 * Animation that, on each frame, sets a ProgressBar's progress by linear interpolation from one
 * value to another.
 */
package com.galdezo.goldenmanager.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Animates the progress of a bar from one value to another.
 */
public class ProgressAnimation extends Animation {

    private final ProgressBar progressBar;
    private final int from;
    private final int to;

    public ProgressAnimation(ProgressBar progressBar, int from, int to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // From 100 to 40 at time 0.25 this gives 85, so decreasing ranges work too; the cast
        // truncates toward zero.
        progressBar.setProgress((int) (from + (to - from) * interpolatedTime));
    }
}
