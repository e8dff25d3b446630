/*
 * Action1 that sets each emitted Drawable on one captured ImageView, binding an image stream to
 * that view.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rx.functions.Action1;

final class DashboardFragment$$Lambda$35 implements Action1 {
    private final ImageView arg$1;

    private DashboardFragment$$Lambda$35(ImageView imageView) {
        this.arg$1 = imageView;
    }

    public static Action1 lambdaFactory$(ImageView imageView) {
        return new DashboardFragment$$Lambda$35(imageView);
    }

    /**
     * A null element passes the cast and reaches setImageDrawable as is; a non-Drawable throws
     * ClassCastException.
     */
    public void call(Object obj) {
        this.arg$1.setImageDrawable((Drawable) obj);
    }
}
