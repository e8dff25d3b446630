/*
 * Image view that lays out its drawable with a hand-built matrix each time its frame is set, then
 * spins it endlessly around a pivot taken from that layout. setFrame calls computeImageMatrix,
 * which picks one of two scalings from the padded width-to-height ratio, applies the matrix and
 * hands the pivot height to rotate. rotate creates and starts a 70-second linear rotation only
 * while no animation is stored yet, so the pivot comes from an early layout and is not updated
 * afterwards.
 */
package com.galdezo.goldenmanager.world_tour.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class CloudsImageView extends ImageView {

    private Animation rotateAnimation;

    public CloudsImageView(Context context) {
        super(context);
        initializeView();
    }

    public CloudsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView();
    }

    public CloudsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView();
    }

    @TargetApi(21)
    public CloudsImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView();
    }

    private void initializeView() {
        // MATRIX scale type makes the view draw with the matrix built in computeImageMatrix
        // instead of a fitted scale.
        this.setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);

        if (!isInEditMode()) {
            computeImageMatrix();
        }

        return changed;
    }

    private void computeImageMatrix() {

        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();

        float rotationPivotYValue;
        // A padded area of zero or negative size skips both the matrix and the rotation; otherwise
        // getDrawable() is used directly, so a drawable must be set before the view gets a
        // positive size.
        if (h > 0 && w > 0) {
            Matrix matrix = getImageMatrix();
            int dw = getDrawable().getIntrinsicWidth();
            int dh = getDrawable().getIntrinsicHeight();

            // Is it portrait or landscape
            if (w / (float) h > 0.4945F) {
                // Example: w = 1080, h = 1920 gives 0.5625, above the threshold;
                // worldDrawableHeight = 1080 / 0.4945 ≈ 2184, worldHalfHeight ≈ 1638, so a
                // drawable 1000 px tall gets scale ≈ 3.28 and spans about 3276 px.
                float worldDrawableHeight = w / 0.4945F;
                float worldHalfHeight = worldDrawableHeight * 0.75F;
                float scale = 2 * worldHalfHeight / dh;
                matrix.setScale(scale, scale);
                float postDrawableWidth = dw * scale;
                float postDrawableHeight = dh * scale;

                float imageTranslateX = (w - postDrawableWidth) / 2.0F;
                // Centres the scaled drawable on a point below the bottom edge by half of how far
                // worldDrawableHeight exceeds h; the pivot set next is that same centre.
                float imageTranslateY = h + (worldDrawableHeight - h) / 2.f - (postDrawableHeight) / 2;

                matrix.postTranslate(imageTranslateX, imageTranslateY);
                rotationPivotYValue = imageTranslateY + postDrawableHeight / 2;
            } else {
                // Narrower views use a fixed 3.9 scale and centre the drawable on the bottom edge,
                // which also serves as the pivot height.
                matrix.setScale(3.9f, 3.9f);
                float postDrawableWidth = dw * 3.9f;
                float postDrawableHeight = dh * 3.9f;

                float imageTranslateX = (w - postDrawableWidth) / 2.0F;
                float imageTranslateY = h - (postDrawableHeight) / 2;


                matrix.postTranslate(imageTranslateX, imageTranslateY);
                rotationPivotYValue = h;
            }

            setImageMatrix(matrix);
            rotate(w, rotationPivotYValue);
        }

    }


    private void rotate(float width, float rotationPivotYValue) {

        // Creation is posted to the view's message queue, so the animation starts after the
        // current layout call returns.
        if (rotateAnimation == null) {
            this.post(() -> {
                // ABSOLUTE pivots are in pixels: horizontally the middle of the padded width,
                // vertically the given Y.
                rotateAnimation = new RotateAnimation(0, 360, Animation.ABSOLUTE, width / 2, Animation.ABSOLUTE, rotationPivotYValue);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(70000L);
                startAnimation(rotateAnimation);
            });
        }
    }
}
