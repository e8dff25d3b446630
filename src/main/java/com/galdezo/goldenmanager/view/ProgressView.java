/*
 * Inflates the progress_view layout into itself when constructed; only the two-argument
 * constructor used for XML inflation is provided.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galdezo.goldenmanager.R;

public class ProgressView extends FrameLayout {

    public ProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.progress_view, this);
    }

}
