/*
 * Binds a BaseActivity to an Action1. Each received item is cast to Integer and passed to the
 * activity's manageVideoAvailabilityState.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$17 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$17(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$17(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // An item of any other non-null type makes the Integer cast throw ClassCastException.
        this.arg$1.manageVideoAvailabilityState((Integer) obj);
    }
}
