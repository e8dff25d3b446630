/*
 * Static helpers that read the context's display metrics: the current width in pixels, and a dp
 * value converted to pixels and truncated to an int.
 */
package com.galdezo.goldenmanager.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen measures.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPixelsFromDp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
