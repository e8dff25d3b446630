// Stand-in for the foregroundviews library's ForegroundRelativeLayout (not served): a RelativeLayout with an
// android:foreground drawable, which the platform view draws itself from API 23 on.
package com.cesards.android.foregroundviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ForegroundRelativeLayout extends RelativeLayout {
    public ForegroundRelativeLayout(Context context) {
        super(context);
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
