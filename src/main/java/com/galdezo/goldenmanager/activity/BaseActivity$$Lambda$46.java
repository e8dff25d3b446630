/*
 * Error callback bound to one BaseActivity: each Throwable delivered to this Action1 goes to that
 * activity's socket-binding error handler.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final class BaseActivity$$Lambda$46 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$46(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$46(baseActivity);
    }

    public void call(Object obj) {
        this.arg$1._lambda$setupSocketBindings$32((Throwable) obj);
    }
}
