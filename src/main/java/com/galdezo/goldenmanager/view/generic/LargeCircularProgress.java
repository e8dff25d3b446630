/*
 * A circular progress widget inflated from large_circular_progress: a progress bar with a slot
 * image over it, a value text, and an optional title, value image and three tick labels.
 * setCircularProgressType picks the bar drawable, the text color, and which title and image
 * appear. setMaxValue and setProgressValue drive the bar and turn on a glow background once the
 * value reaches the maximum. The other methods read the current type and max value, so the type
 * should be set before progress values arrive.
 */
package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;

public class LargeCircularProgress extends LinearLayout {

    @Bind(R.id.lyt_bg)
    RelativeLayout lytBg;
    @Bind(R.id.txt_tick1)
    CustomFontTextView txtTick1;
    @Bind(R.id.txt_tick2)
    CustomFontTextView txtTick2;
    @Bind(R.id.txt_tick3)
    CustomFontTextView txtTick3;
    @Bind(R.id.lyt_ticks)
    LinearLayout lytTicks;
    @Bind(R.id.progress)
    CustomCircularProgressBar progress;
    @Bind(R.id.txt_value)
    CustomFontTextView txtValue;
    @Bind(R.id.actionbar_title)
    CustomFontTextView txtTitle;
    @Bind(R.id.img_value)
    ImageView imgValue;
    @Bind(R.id.img_slots)
    ImageView slotsView;

    private GlobalHelper.CircularProgressType circularProgressType;
    /**
     * Kept alongside the bar's own max so that setProgressValue can compare against it; it stays
     * 100 until setMaxValue is called.
     */
    private int maxValue = 100;

    public LargeCircularProgress(Context context) {
        super(context);
        init();
    }

    public LargeCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LargeCircularProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.large_circular_progress, this);
        ButterKnife.bind(this);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setSlotsPadding(float dimen) {
        // The float is truncated: 12.7 gives 12 pixels on each side of both the bar and the slot
        // image.
        int dimension = (int) dimen;
        progress.setPadding(dimension,dimension,dimension,dimension);
        slotsView.setPadding(dimension,dimension,dimension,dimension);
    }

    public void setLevel(GlobalHelper.LevelSettings levelSettings) {
        if (slotsView.getVisibility() == GONE) {
            slotsView.setVisibility(VISIBLE);
        }
        slotsView.setImageResource(levelSettings.slotResource);
    }

    public void goneSlots() {
        slotsView.setVisibility(GONE);
    }

    public void setSlotsTextSize() {
        float textSize = getContext().getResources().getDimension(R.dimen.text_small);
        setSlotsTextSize(textSize);
    }

    public void setSlotsTextSize(float textSize) {
        txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public GlobalHelper.CircularProgressType getCircularProgressType() {
        return circularProgressType;
    }

    public void setCircularProgressType(GlobalHelper.CircularProgressType circularProgressType) {
        this.circularProgressType = circularProgressType;
        updateViewsforProgressType();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        progress.setMax(maxValue);
    }

    public void setProgressValue(int value) {
        progress.setProgress(value);

        if (circularProgressType == GlobalHelper.CircularProgressType.INCOMES || circularProgressType == GlobalHelper.CircularProgressType.INCOMES_EXPENSES) {
        }

        // circularProgressType must be set by this point, because its glow resource is read. With
        // a max of 100, a value of 100 or 120 shows the glow and 99 clears the background to
        // transparent.
        if (value >= maxValue) {
            lytBg.setBackgroundResource(circularProgressType.glowResource);
        } else {
            lytBg.setBackgroundResource(R.color.transparent);
        }
    }

    public void setTextValue(String value) {
        // setText is skipped when the text is unchanged; value must not be null.
        if (!value.equals(txtValue.getText().toString())) {
            txtValue.setText(value);
        }
    }

    public void setTextValueSize(float sizeInPx) {
        txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx);
    }

    public void setTextTitleSize(float sizeInPx) {
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx);
    }

    private void updateViewsforProgressType() {
        progress.setProgressDrawable(getResources().getDrawable(circularProgressType.drawableResource));

        // Types other than these three leave the title and the value image as they were; every
        // type sets the drawable and the text color.
        if (circularProgressType == GlobalHelper.CircularProgressType.ASSISTANCE) {
            showTitle();
        } else if (circularProgressType == GlobalHelper.CircularProgressType.INCOMES || circularProgressType == GlobalHelper.CircularProgressType.INCOMES_EXPENSES) {
            showTitle();
            imgValue.setImageResource(circularProgressType.valueImageResource);
            imgValue.setVisibility(VISIBLE);
        }
        txtValue.setTextColor(getResources().getColor(circularProgressType.textColorResource));
    }

    private void showTitle() {
        txtTitle.setVisibility(VISIBLE);
        txtTitle.setText(circularProgressType.titleResource);
    }

    public CustomCircularProgressBar getProgressView() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compares the raw spec values and, when the width one is larger, uses the height one
        // instead; the same spec then goes to both dimensions.
        if (widthMeasureSpec > heightMeasureSpec) {
            widthMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void showTicks() {
        lytTicks.setVisibility(VISIBLE);
    }

    public void setTicksNumber(int numberOfTicks) {
        // All three ticks are dimmed first, then the first numberOfTicks are lit. For 2, ticks 1
        // and 2 turn white and tick 3 stays dimmed; 0 or less leaves all three dimmed, and 3 or
        // more lights all three.
        txtTick3.setTextColor(getResources().getColor(R.color.white_transparent_50));
        txtTick2.setTextColor(getResources().getColor(R.color.white_transparent_50));
        txtTick1.setTextColor(getResources().getColor(R.color.white_transparent_50));

        if (numberOfTicks == 1) {
            txtTick1.setTextColor(getResources().getColor(R.color.white));
        } else if (numberOfTicks == 2) {
            txtTick1.setTextColor(getResources().getColor(R.color.white));
            txtTick2.setTextColor(getResources().getColor(R.color.white));
        } else if (numberOfTicks >= 3) {
            txtTick1.setTextColor(getResources().getColor(R.color.white));
            txtTick2.setTextColor(getResources().getColor(R.color.white));
            txtTick3.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public CustomCircularProgressBar getProgress() {
        return progress;
    }

    /**
     * This only swaps the reference: the view in the layout is unchanged, but later calls on this
     * widget act on the given bar.
     */
    public void setProgress(CustomCircularProgressBar progress) {
        this.progress = progress;
    }

    public CustomFontTextView getTxtValue() {
        return txtValue;
    }
}
