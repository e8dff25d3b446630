/*
 * Binds a BaseActivity to an Action1. Each received item is cast to Void and forwarded to the
 * activity's _lambda$setupBindings$21.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$27 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$27(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$27(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-null item that is not a Void makes this cast throw ClassCastException.
        this.arg$1._lambda$setupBindings$21((Void) obj);
    }
}
