/*
 * A TextView that hands its font setup and its progress display to a CustomFontView delegate,
 * built in each constructor after super has run. The four public methods only forward to the
 * delegate, so the strikethrough and the spinner state live there.
 */
package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView  {

    final CustomFontView customFontViewDelegate;

    public CustomFontTextView(Context context) {
        super(context);
        customFontViewDelegate = new CustomFontView(this, context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        customFontViewDelegate = new CustomFontView(this, context, attrs);
    }

    public void setStrikethrough() {
        customFontViewDelegate.setStrikethrough();
    }

    public void showProgress() {
        customFontViewDelegate.showProgress();
    }

    public boolean isShowingProgress() {
        return customFontViewDelegate.isShowingProgress();
    }

    public void hideProgress() {
        customFontViewDelegate.hideProgress();
    }
}
