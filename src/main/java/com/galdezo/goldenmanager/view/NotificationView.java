/*
 * Shows a notification row: a message plus either an icon glyph or an image, vertically centered
 * in a horizontal layout. init sets orientation, padding and gravity, inflates the notification
 * partial into this view, then binds the fields. The glyph setter and the three image setters
 * first switch visibility toward the kind of content being set, then set that content.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

/**
 * Notification view showing a text together with either an icon glyph or an image.
 */

public class NotificationView extends LinearLayout {

    @Bind(R.id.notification_icon) CustomFontTextView iconView;
    @Bind(R.id.notification_text) CustomFontTextView textView;
    @Bind(R.id.notification_image) ImageView imageView;

    public NotificationView(Context context) {
        super(context);
        init();
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Initialize the notification view
     */
    private void init() {

        //Set horizontal orientation
        setOrientation(HORIZONTAL);

        //Set the basic padding
        final Resources res = getResources();
        final int horizontalPadding = res.getDimensionPixelOffset(R.dimen.spacing_large);
        final int verticalPadding = res.getDimensionPixelOffset(R.dimen.spacing_x_small);
        // Padding is set on this container before the partial is inflated, so every inflated child
        // sits inside it.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        //Center everything vertically
        setGravity(Gravity.CENTER_VERTICAL);

        //Inflate the notification partial
        inflate(getContext(), R.layout.partial_notification, NotificationView.this);

        //Bind butterknife views
        ButterKnife.bind(this);
    }

    /**
     * Setting a glyph goes through hideImage, which makes the icon visible and hides the image.
     */
    public void setIconView(String glyph) {
        hideImage();
        iconView.setText(glyph);
    }

    public void setImageDrawable(Drawable drawable) {
        hideIcon();
        imageView.setImageDrawable(drawable);
    }

    public CustomFontTextView getIconView() {
        return iconView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Acts only when the image is not already visible: it then shows the image and removes the
     * icon from layout with GONE. When the image is already visible, nothing changes, including
     * the icon's visibility.
     */
    private void hideIcon() {
        if (imageView.getVisibility() != View.VISIBLE) {
            imageView.setVisibility(VISIBLE);
            iconView.setVisibility(GONE);
        }
    }

    /**
     * Mirrors hideIcon: when the icon is not visible, it shows the icon and sets the image to
     * GONE; otherwise it leaves both untouched.
     */
    private void hideImage() {
        if (iconView.getVisibility() != View.VISIBLE) {
            iconView.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
        }
    }

    public void setImageResource(int imageResId) {
        hideIcon();
        imageView.setImageResource(imageResId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        hideIcon();
        imageView.setImageBitmap(bitmap);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(Spannable text) {
        textView.setText(text);
    }

    /**
     * The size is taken in raw pixels, not scaled units, so 48f gives a 48-pixel glyph on every
     * screen density.
     */
    public void setIconSize(float size) {
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setText(String text, TextView.BufferType bufferType) {
        textView.setText(text, bufferType);
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
