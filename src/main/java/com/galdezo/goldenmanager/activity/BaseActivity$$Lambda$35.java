/*
 * Turns a BaseActivity into an Action1. Each received Throwable is forwarded to the activity's
 * manageRequestVideoFinishTourMatchError.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$35 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$35(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$35(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // A non-null item that is not a Throwable makes this cast throw ClassCastException.
        this.arg$1.manageRequestVideoFinishTourMatchError((Throwable) obj);
    }
}
