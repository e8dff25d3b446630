/*
 * Flips a view in 3D around a vertical line through a given center, for turning a view away and
 * back. The two static helpers build an animation with fixed degree ranges and interpolators, then
 * start sets its duration, keeps its end state and reports completion to an optional listener. On
 * each frame, applyTransformation interpolates the angle and fills the frame's matrix from a
 * Camera that initialize creates.
 */
package com.galdezo.goldenmanager.view.animation;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.galdezo.goldenmanager.R;

/**
 * Rotates a view around its vertical axis, in 3D.
 */
public class Rotate3dAnimation extends Animation {

    public interface AnimationFinishedListener {
        void onAnimationFinished();
    }

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    /**
     * Created in initialize, not the constructor; applyTransformation needs it, and the framework
     * initializes an animation before applying its first frame.
     */
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /**
     * Turns the view edge-on (0 to 90 degrees).
     */
    public static void animationOut(Context context, View view, AnimationFinishedListener listener) {
        // The center is half the current size, so the view should already be laid out; a view of
        // size 0 turns around its top-left corner.
        Rotate3dAnimation animation = new Rotate3dAnimation(0, 90, view.getWidth() / 2f, view.getHeight() / 2f);
        animation.setInterpolator(new AccelerateInterpolator());
        start(context, view, animation, listener);
    }

    /**
     * Turns the view back from edge-on (-90 to 0 degrees).
     */
    public static void animationIn(Context context, View view, AnimationFinishedListener listener) {
        Rotate3dAnimation animation = new Rotate3dAnimation(-90, 0, view.getWidth() / 2f, view.getHeight() / 2f);
        animation.setInterpolator(new DecelerateInterpolator());
        start(context, view, animation, listener);
    }

    private static void start(Context context, View view, Animation animation, AnimationFinishedListener listener) {
        // Integer division: an odd resource value loses half a millisecond, e.g. 301 gives a
        // duration of 150.
        animation.setDuration(context.getResources().getInteger(R.integer.animation_time_medium) / 2);
        // Fill-after keeps the last frame, so after animationOut the view stays edge-on until
        // another animation replaces it.
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // The listener is optional; with null the end of the animation reports nothing.
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear between the two angles, e.g. -90 to 0 at interpolatedTime 0.5 gives -45; the
        // interpolator has already shaped the time value.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the center to the origin before the rotation and back after it makes the turn
        // happen around (centerX, centerY) instead of the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
