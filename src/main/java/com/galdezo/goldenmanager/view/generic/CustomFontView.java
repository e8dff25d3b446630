/*
 * Sets an asset typeface on a wrapped TextView and lets that view stand in as a loading spinner.
 * showProgress snapshots the view's text, color, typeface and enabled state, swaps in a loading
 * glyph in an icon font and starts a RotateAnimator. hideProgress stops the animator and restores
 * the snapshot, and that snapshot and the animator are the only state the calls share.
 */
package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.animation.RotateAnimator;

public class CustomFontView  {

    private TextView view;
    private TextViewSettings oldTextViewSettings;
    private RotateAnimator rotateAnimator;

    public CustomFontView(TextView view, Context context, AttributeSet attrs) {
        this.view = view;
        String font = null;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            // Index 0 is the first attribute of the CustomFontTextView styleable, read as an asset
            // path; it is null when the attribute is absent, which sends the code to the default
            // font below.
            font = ta.getString(0);
            ta.recycle();
        }
        if (TextUtils.isEmpty(font)) {
            font = "fonts/Signika-Regular-webfont.ttf";
        }

        Typeface tf = Typeface.createFromAsset(context.getAssets(), font);
        view.setTypeface(tf);
    }

    public void setStrikethrough() {
        // ORing keeps the paint flags already set and only adds strikethrough.
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void showProgress() {
        // This snapshot must be taken before the loading settings are applied, because
        // hideProgress restores exactly this copy.
        oldTextViewSettings = new TextViewSettings(view);
        TextViewSettings loadingSettings = oldTextViewSettings.getLoadingTextViewSettings();
        setTextViewSettings(loadingSettings);
        startLoadingAnimation();
    }

    public boolean isShowingProgress() {
        return rotateAnimator != null && rotateAnimator.isAnimationRunning();
    }

    public void hideProgress() {
        // A null animator means showProgress never ran, so there is nothing to undo.
        if (rotateAnimator != null) {
            rotateAnimator.stopAnimation();
            // Rotation is set back to 0 in case the animation left the view turned.
            view.setRotation(0f);
            setTextViewSettings(oldTextViewSettings);
            oldTextViewSettings = null;
        }
    }

    protected void startLoadingAnimation() {
        if (rotateAnimator == null) {
            // The animator is created once, on first use, and reused by later calls.
            rotateAnimator = new RotateAnimator(view, 1000);
        }
        if (!rotateAnimator.isAnimationRunning()) {
            rotateAnimator.startAnimation();
        }
    }

    protected void setTextViewSettings(TextViewSettings tvSettings) {
        // Null is ignored, so restoring after the snapshot has been cleared changes nothing here.
        if (tvSettings != null) {
            view.setText(tvSettings.text);
            view.setTextColor(tvSettings.textColor);
            view.setTypeface(tvSettings.typeFace);
            view.setEnabled(tvSettings.isEnabled);
        }
    }

    /**
     * The class is inner, not static, because its initializers and getLoadingTextViewSettings read
     * resources from the outer view. The field defaults serve the no-argument constructor; the
     * copying constructor overwrites all four fields.
     */
    public class TextViewSettings {

        public String text = "";
        public int textColor = view.getResources().getColor(R.color.black);
        public Typeface typeFace = Typeface.createFromAsset(view.getResources().getAssets(), "fonts/Signika-Regular-webfont.ttf");
        boolean isEnabled = false;

        private TextViewSettings() {
        }

        private TextViewSettings(TextView textView) {
            text = textView.getText().toString();
            textColor = textView.getCurrentTextColor();
            typeFace = textView.getTypeface();
            isEnabled = textView.isEnabled();
        }

        private TextViewSettings getLoadingTextViewSettings() {
            TextViewSettings textSettings = new TextViewSettings();
            textSettings.text = view.getResources().getString(R.string.gmfont_loading);
            textSettings.textColor = view.getResources().getColor(R.color.white_transparent_65);
            textSettings.typeFace = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/gmfont-webfont.ttf");
            textSettings.isEnabled = false;
            return textSettings;
        }
    }
}
