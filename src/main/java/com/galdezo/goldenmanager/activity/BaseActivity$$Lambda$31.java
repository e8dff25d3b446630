/*
 * Binds a BaseActivity to an Action1. Each received Throwable is passed to the activity's
 * manageError.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$31 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$31(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$31(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-null item that is not a Throwable fails this cast with ClassCastException.
        this.arg$1.manageError((Throwable) obj);
    }
}
