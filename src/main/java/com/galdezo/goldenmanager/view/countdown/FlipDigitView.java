/*
 * Draws one digit as upper and lower halves, each a back image under a front image, and changes it
 * with a split-flap flip. setDigit stores the new value and then either animates from the old
 * value or sets all four images at once. A layout listener keeps the rotation pivots placed for
 * the flip, and onMeasure holds the width to height ratio near 0.7083333.
 */
package com.galdezo.goldenmanager.view.countdown;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.util.Utils;

public class FlipDigitView extends RelativeLayout {

    @Bind(R.id.view_flip_back_lower_iv) ImageView flipImageBackLower;
    @Bind(R.id.view_flip_back_upper_iv) ImageView flipImageBackUpper;
    @Bind(R.id.view_flip_front_upper_iv) ImageView flipImageFrontUpper;
    @Bind(R.id.view_flip_front_lower_iv) ImageView flipImageFrontLower;

    /**
     * Starts at 0, so a first setDigit(0) is ignored and loads no images.
     */
    private int currentDigit;
    private int previousDigit;

    public FlipDigitView(Context context) {
        super(context);
        init();
    }

    public FlipDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlipDigitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_flip, this, true);
        ButterKnife.bind(this);

        // Runs on every layout so the pivots follow the current size. Both fronts pivot at half
        // this view's width; the upper one pivots at half its height and the lower one at its own
        // top edge.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                flipImageFrontUpper.setPivotX(FlipDigitView.this.getWidth() / 2);
                flipImageFrontUpper.setPivotY(FlipDigitView.this.getHeight() / 2);
                flipImageFrontLower.setPivotX(FlipDigitView.this.getWidth() / 2);
                flipImageFrontLower.setPivotY(0);
            }
        });

        // Lets the rotating halves draw outside their own bounds and padding.
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * Keeps width = height × 0.7083333. If both sizes are exact, they are used as given. If only
     * the width is exact, height = width / ratio, so 100 px gives 141. If only the height is
     * exact, width = height × ratio, so 100 px gives 70. If neither is exact and both are zero,
     * the specs pass through unchanged. Otherwise the largest box of that ratio inside width ×
     * height is used: 200 × 200 gives 141 × 200, and 100 × 200 gives 100 × 141.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            int newHeight = MeasureSpec.makeMeasureSpec((int) (width / 0.7083333f), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeight);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            int newWidth = MeasureSpec.makeMeasureSpec((int) (height * 0.7083333f), MeasureSpec.EXACTLY);
            super.onMeasure(newWidth, heightMeasureSpec);
        } else if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int measuredHeight;
            int measuredWidth;

            if (width > height * 0.7083333f) {
                measuredHeight = height;
                measuredWidth = (int) (measuredHeight * 0.7083333f);
            } else {
                measuredWidth = width;
                measuredHeight = (int) (measuredWidth / 0.7083333f);
            }

            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            );
        }
    }

    public void setDigit(int digit) {
        setDigit(digit, true);
    }

    /**
     * Digits outside 0 to 9 and the digit already shown are ignored, so repeating a value starts
     * no new flip.
     */
    public void setDigit(int digit, boolean withAnimation) {

        if (digit < 0 || digit > 9 || digit == currentDigit) return;

        previousDigit = currentDigit;
        currentDigit = digit;

        if (withAnimation) {
            animateDigit(previousDigit, currentDigit);
        } else {
            setDigitImageToAll(digit);
        }
    }

    /**
     * Plays 500 ms and then 250 ms in sequence. When the upper turn starts, the front shows the
     * old top and the back the new top, so folding the front to −90° with acceleration reveals the
     * new top, and the front is then hidden. The lower front, now showing the new bottom, swings
     * from 90° to 0° over the old back lower; the back lower then takes the new bottom before the
     * front is hidden.
     */
    private void animateDigit(final int previousDigit, final int currentDigit)
    {
        ObjectAnimator rotateUpper = ObjectAnimator.ofFloat(flipImageFrontUpper, "rotationX", 0, -90);
        rotateUpper.setDuration(500);
        rotateUpper.setInterpolator(new AccelerateInterpolator(2.0f));
        rotateUpper.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setDigitImage(previousDigit, true, flipImageFrontUpper);
                setDigitImage(currentDigit, true, flipImageBackUpper);
                flipImageFrontUpper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flipImageFrontUpper.setVisibility(View.INVISIBLE);
            }
        });

        ObjectAnimator rotateLower = ObjectAnimator.ofFloat(flipImageFrontLower, "rotationX", 90, 0);
        rotateLower.setDuration(250);
        rotateLower.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                setDigitImage(currentDigit, false, flipImageFrontLower);
                flipImageFrontLower.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setDigitImage(currentDigit, false, flipImageBackLower);
                flipImageFrontLower.setVisibility(View.INVISIBLE);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(rotateUpper, rotateLower);
        animatorSet.start();
    }

    /**
     * Used without animation: the front and back images all show the digit.
     */
    private void setDigitImageToAll(int digit) {
        setDigitImage(digit, true, flipImageBackUpper);
        setDigitImage(digit, false, flipImageBackLower);
        setDigitImage(digit, true, flipImageFrontUpper);
        setDigitImage(digit, false, flipImageFrontLower);
    }

    /**
     * Tags the image with its digit and loads the drawable named digit_<digit>_upper or _lower,
     * found by name through Utils.getResourceByName; for example, a lower half showing 7 uses
     * digit_7_lower.
     */
    private void setDigitImage(int digit, boolean isUpper, ImageView image) {
        image.setTag(digit);
        String resName = "digit_" + digit + (isUpper ? "_upper" : "_lower");
        int resId = Utils.getResourceByName(getContext(), "drawable", resName);
        image.setImageResource(resId);
    }
}
