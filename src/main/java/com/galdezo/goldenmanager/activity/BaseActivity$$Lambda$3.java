/*
 * Binds a BaseActivity to an Action1 for Throwables. Each error is forwarded to that activity's
 * own _lambda$setupBindings$1_2, not to a static handler.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$3 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$3(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        // Each call creates a new handler tied to the given activity.
        return new BaseActivity$$Lambda$3(baseActivity);
    }

    @Override
    public void call(Object obj) {
        this.arg$1._lambda$setupBindings$1_2((Throwable) obj);
    }
}
