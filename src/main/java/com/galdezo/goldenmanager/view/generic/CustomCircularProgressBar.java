package com.galdezo.goldenmanager.view.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Determinate progress bar; its circular look comes from the progress drawable set on it.
 */
public class CustomCircularProgressBar extends ProgressBar {

    public CustomCircularProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
