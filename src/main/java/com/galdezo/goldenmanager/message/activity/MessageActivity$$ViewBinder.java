/*
 * Binds MessageActivity's img_bg view into imgBg, routes its clicks to onBackgroundClick, and
 * clears the field again on unbind.
 */
package com.galdezo.goldenmanager.message.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdezo.goldenmanager.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is looked up as optional, so a layout without img_bg leaves imgBg null and
        // attaches no click listener.
        view = (View) finder.findOptionalView(source, R.id.img_bg, null);
        target.imgBg = (ImageView) finder.castView(view, R.id.img_bg, "field 'imgBg'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onBackgroundClick();
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        target.imgBg = null;
    }
}
