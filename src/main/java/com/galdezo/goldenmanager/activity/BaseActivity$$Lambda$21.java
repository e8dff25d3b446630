/*
 * Turns a BaseActivity into a Func1. Each item is cast to GMNewsInfoBundle and passed to the
 * activity's _lambda$setupBindings$16, and the result is returned as an Object.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.model.pojos.gmnews.GMNewsInfoBundle;

import rx.functions.Func1;

final /* synthetic */ class BaseActivity$$Lambda$21 implements Func1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$21(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Func1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$21(baseActivity);
    }

    @Override
    public Object call(Object obj) {
        // A non-null item that is not a GMNewsInfoBundle makes the cast throw ClassCastException,
        // so the method is never called.
        return this.arg$1._lambda$setupBindings$16((GMNewsInfoBundle) obj);
    }
}
