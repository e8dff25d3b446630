/*
 * Action1 bound to one BaseActivity that passes each Throwable to that activity's manageError
 * method, so errors from a stream reach the activity's general error handling.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final class BaseActivity$$Lambda$56 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$56(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$56(baseActivity);
    }

    public void call(Object obj) {
        this.arg$1.manageError((Throwable) obj);
    }
}
