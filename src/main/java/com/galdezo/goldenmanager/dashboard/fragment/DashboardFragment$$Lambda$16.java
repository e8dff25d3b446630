/*
 * Action1 that writes each emitted String into one captured CustomFontTextView, binding a text
 * stream to that label.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import com.galdezo.goldenmanager.view.generic.CustomFontTextView;

import rx.functions.Action1;

final class DashboardFragment$$Lambda$16 implements Action1 {
    private final CustomFontTextView arg$1;

    private DashboardFragment$$Lambda$16(CustomFontTextView customFontTextView) {
        this.arg$1 = customFontTextView;
    }

    public static Action1 lambdaFactory$(CustomFontTextView customFontTextView) {
        return new DashboardFragment$$Lambda$16(customFontTextView);
    }

    /**
     * A null element passes the cast and reaches setText as is; a non-String throws
     * ClassCastException.
     */
    public void call(Object obj) {
        this.arg$1.setText((String) obj);
    }
}
