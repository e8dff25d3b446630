/*
 * Action1 that sets an ImageView's image from a drawable resource id emitted as an Integer.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import android.widget.ImageView;

import rx.functions.Action1;

final /* synthetic */ class DashboardFragment$$Lambda$42 implements Action1 {
    private final ImageView arg$1;

    private DashboardFragment$$Lambda$42(ImageView imageView) {
        this.arg$1 = imageView;
    }

    public static Action1 lambdaFactory$(ImageView imageView) {
        return new DashboardFragment$$Lambda$42(imageView);
    }

    @Override
    public void call(Object obj) {
        // Unboxes the Integer, so a null item throws NullPointerException during intValue.
        this.arg$1.setImageResource(((Integer) obj).intValue());
    }
}
