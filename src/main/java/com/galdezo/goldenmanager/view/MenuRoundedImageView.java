/*
 * Subclass of the library's RoundedImageView that adds no behavior of its own; its three
 * constructors only pass context, attributes and style through, so it can be declared in layouts.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Rounded image of a profile picture.
 */
public class MenuRoundedImageView extends RoundedImageView {

    public MenuRoundedImageView(Context context) {
        super(context);
    }

    public MenuRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
