// Stand-in for the foregroundviews library's ForegroundLinearLayout (not served): a LinearLayout with an
// android:foreground drawable, which the platform view draws itself from API 23 on.
package com.cesards.android.foregroundviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ForegroundLinearLayout extends LinearLayout {
    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
