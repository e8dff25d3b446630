/*
 * Turns a BaseActivity into an Action1. Each received item is cast to Void and forwarded to the
 * activity's _lambda$setupBindings$14.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$18 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$18(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$18(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-null item that is not a Void fails this cast with ClassCastException.
        this.arg$1._lambda$setupBindings$14((Void) obj);
    }
}
