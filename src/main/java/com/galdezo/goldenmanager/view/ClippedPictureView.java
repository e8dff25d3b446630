/*
 * Compound image view that inflates a layout holding a profile image and an edit badge, then binds
 * both through ButterKnife. Every constructor runs init first, and the constructors that take
 * attributes then apply XML attributes, which depends on the bound views already existing. Images
 * arrive as a resource id, a drawable or a URL loaded with Picasso, and the editable flag shows or
 * hides the badge.
 */
package com.galdezo.goldenmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdezo.goldenmanager.R;
import com.squareup.picasso.Picasso;

public class ClippedPictureView extends FrameLayout {

    @Bind(R.id.img_profile) ImageView imgProfile;
    @Bind(R.id.img_edit) ImageView imgEdit;

    private boolean editable;

    public ClippedPictureView(Context context) {
        super(context);
        init();
    }

    public ClippedPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setAttributes(attrs);
    }

    public ClippedPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {
        // Attributes are read by position, so the order of the ClippedPictureView styleable
        // declaration has to match the indices used below.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ClippedPictureView);
        // index 0: image source, index 1: editable flag
        Drawable drawable = a.getDrawable(0);
        // A missing source attribute leaves whatever image the inflated layout already set on the
        // profile view.
        if (drawable != null) {
            setImageDrawable(drawable);
        }
        // An absent editable attribute defaults to false, which hides the badge with GONE so it
        // takes no space.
        boolean editable = a.getBoolean(1, false);
        setEditable(editable);
        // The TypedArray has to be recycled after the last read and must not be read afterwards.
        a.recycle();
    }

    private void init() {
        // Passing this as the root attaches the inflated children directly to this FrameLayout, so
        // ButterKnife can find them by id right after.
        inflate(getContext(), R.layout.clipped_picture_view, this);
        ButterKnife.bind(this);
    }

    public void setImageResource(int resId) {
        imgProfile.setImageResource(resId);
    }

    /**
     * Anti-aliasing is enabled when the drawable is a BitmapDrawable; other drawables are set as is.
     */
    public void setImageDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).setAntiAlias(true);
        }
        imgProfile.setImageDrawable(drawable);
    }

    public void setEditable(boolean editable) {
        imgEdit.setVisibility(editable ? VISIBLE : GONE);
        this.editable = editable;
    }

    public void loadImage(String imageUrl) {
        // Picasso loads asynchronously and sets the profile image when the load finishes, so this
        // call returns before the image is shown.
        Picasso.with(getContext())
                .load(imageUrl)
                .into(imgProfile);

    }
}
