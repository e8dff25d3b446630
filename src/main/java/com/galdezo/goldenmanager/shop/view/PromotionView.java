package com.galdezo.goldenmanager.shop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Store banner that invites the user to watch videos for free ingots.
 */
public class PromotionView extends CustomFontTextView {

    public PromotionView(Context context) {
        super(context);
    }

    public PromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
