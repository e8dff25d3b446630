/*
 * Adapts an ImageView to an Rx Action1, so each Drawable the stream emits becomes the view's
 * image.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rx.functions.Action1;

final /* synthetic */ class DashboardFragment$$Lambda$39 implements Action1 {
    private final ImageView arg$1;

    private DashboardFragment$$Lambda$39(ImageView imageView) {
        this.arg$1 = imageView;
    }

    /**
     * Each call builds a fresh wrapper bound to the given view; nothing is cached between calls.
     */
    public static Action1 lambdaFactory$(ImageView imageView) {
        return new DashboardFragment$$Lambda$39(imageView);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.setImageDrawable((Drawable) obj);
    }
}
