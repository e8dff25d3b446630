/*
 * Makes a CustomFontTextView square by measuring it with the width constraint for both dimensions.
 */
package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CustomFontTextView as high as it is wide.
 */
public class CustomFontTextViewSquare extends CustomFontTextView {

    public CustomFontTextViewSquare(Context context) {
        super(context);
    }

    public CustomFontTextViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives the height the same rule as the width,
        // e.g. EXACTLY 100px wide makes it 100px high.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
