/*
 * Action1 bound to one BaseActivity that forwards each Throwable to that activity's
 * manageRequestVideoFiveExtraIngotsError method, not to its general manageError.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final class BaseActivity$$Lambda$59 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$59(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$59(baseActivity);
    }

    public void call(Object obj) {
        this.arg$1.manageRequestVideoFiveExtraIngotsError((Throwable) obj);
    }
}
