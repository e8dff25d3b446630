/*
 * A clickable, vertically centered golden button laid out from partial_golden_button, with a
 * title, an ingot image with a price, and an upper text that replaces the title in square mode.
 * init inflates the layout, binds the child views, and then applies sizes and the upper text from
 * XML attributes. showProgress hides everything but the title and turns the title into a spinner.
 * hideProgress brings back the ingot and the price, and restores square mode if it was on.
 */
package com.galdezo.goldenmanager.view.generic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;

public class GoldenButton extends LinearLayout {

    @Bind(R.id.golden_button_title)
    CustomFontTextView titleView;
    @Bind(R.id.golden_button_ingot_price)
    CustomFontTextView priceView;
    @Bind(R.id.txt_upper)
    TextView txtUpper;
    @Bind(R.id.golden_button_ingot_image)
    ImageView imgIngot;

    /**
     * Only setIngots(int) updates this field; the String overload and setPrice change the shown
     * price but leave getIngots returning the last int.
     */
    private int ingots = 0;
    /**
     * Set by showProgress when the upper text was showing, so that hideProgress can return to
     * square mode.
     */
    boolean isUpperTextVisible = false;

    public GoldenButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public GoldenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GoldenButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_grad_golden_selector));

        // Inflating and binding must come before setTextProperties, which writes to the bound
        // child views.
        LayoutInflater.from(context).inflate(R.layout.partial_golden_button, this, true);
        ButterKnife.bind(this);

        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoldenButton);
            try {
                setTextProperties(typedArray);
            } finally {
                typedArray.recycle();
            }
        }
    }

    private void setTextProperties(TypedArray typedArray) {
        // -1 marks an attribute that was not set, and each block below applies only when its value
        // was supplied. Index 0 sizes both the title and the price, in pixels.
        int textSize = typedArray.getDimensionPixelSize(0, -1);
        if (textSize != -1) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        //txtUpper
        int upperTextResId = typedArray.getResourceId(2, 0);
        // 0 means no resource was given. When one is, the button switches to square mode and shows
        // the upper text in the Signika font.
        if (upperTextResId > 0) {
            setSquareView();
            setSignikaStyleToUpperTextView();
            String upperText = getResources().getString(upperTextResId);
            txtUpper.setText(upperText);
        }

        //txtUpper text size
        int txtUpperTextSize = typedArray.getDimensionPixelSize(1, -1);
        if (txtUpperTextSize != -1) {
            txtUpper.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtUpperTextSize);
        }

        //txtPrice left margin size
        int ingotMarginLeft = typedArray.getDimensionPixelSize(3, -1);
        if (ingotMarginLeft != -1) {
            // The cast assumes the price view sits in a LinearLayout, so that its params carry
            // leftMargin.
            LayoutParams params = (LayoutParams) priceView.getLayoutParams();
            params.leftMargin = ingotMarginLeft;
            priceView.setLayoutParams(params);
        }

        //golden image ingot size
        int ingotSize = typedArray.getDimensionPixelSize(4, -1);
        // Width and height get the same value, so the ingot image stays square.
        if (ingotSize > -1) {
            ViewGroup.LayoutParams params = imgIngot.getLayoutParams();
            params.height = ingotSize;
            params.width = ingotSize;
            imgIngot.setLayoutParams(params);
        }
    }

    public void setSquareView() {
        txtUpper.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
    }

    public void setIngots(int ingotsInPlanner) {
        ingots = ingotsInPlanner;
        String price = String.valueOf(ingotsInPlanner);
        priceView.setText(price);
    }

    public void setIngots(String ingots) {
        priceView.setText(ingots);
    }

    public void enableView() {
        setEnabled(true);
        setActivated(true);
        setAlpha(1f);
    }

    /**
     * Besides turning off clicks, this dims the whole button to 30% opacity.
     */
    public void disableView() {
        setEnabled(false);
        setActivated(false);
        setAlpha(0.3f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPrice(String price) {
        priceView.setText(price);
    }

    public void setTxtUpperGmTrainingStyle() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/gm_trainings-webfont.ttf");
        txtUpper.setTypeface(tf);
    }

    public void setSignikaStyleToUpperTextView() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Signika-Regular-webfont.ttf");
        txtUpper.setTypeface(tf);
    }

    public void setUpperText(String text) {
        txtUpper.setText(text);
    }

    public int getIngots() {
        return ingots;
    }

    public void showProgress() {
        // In square mode the title is hidden, so it is shown again here, because the spinner is
        // drawn in the title view.
        if (txtUpper.getVisibility() == VISIBLE) {
            isUpperTextVisible = true;
            txtUpper.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
        }
        imgIngot.setVisibility(GONE);
        priceView.setVisibility(GONE);
        titleView.showProgress();
    }

    public void hideProgress() {
        titleView.hideProgress();
        imgIngot.setVisibility(VISIBLE);
        priceView.setVisibility(VISIBLE);
        if (isUpperTextVisible) {
            txtUpper.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
        }
    }
}
