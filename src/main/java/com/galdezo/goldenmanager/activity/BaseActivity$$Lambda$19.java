/*
 * Binds a BaseActivity to an Action1. Each received item is cast to Integer and handed to the
 * activity's showRatingPopup.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$19 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$19(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$19(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // The item must be an Integer or null, or this cast throws ClassCastException.
        this.arg$1.showRatingPopup((Integer) obj);
    }
}
