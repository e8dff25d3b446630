/*
 * Turns a BaseActivity into an RxJava Action1. Each item it receives is cast to Void and passed to
 * that activity's _lambda$setupBindings$8.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$10 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$10(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$10(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-null item that is not a Void makes this cast throw ClassCastException before the
        // method is reached.
        this.arg$1._lambda$setupBindings$8((Void) obj);
    }
}
