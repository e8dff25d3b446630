/*
 * Binds a BaseActivity to an Action1. Each received GMNewsInfoBundle is handed to the activity's
 * _lambda$setupBindings$17, and nothing is returned.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.model.pojos.gmnews.GMNewsInfoBundle;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$22 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$22(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$22(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast accepts a GMNewsInfoBundle or null. Any other type throws ClassCastException
        // here.
        this.arg$1._lambda$setupBindings$17((GMNewsInfoBundle) obj);
    }
}
