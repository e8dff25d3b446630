/*
 * Turns a BaseActivity into an Action1. Each received MonetizationResultBundle is handed to the
 * activity's manageTourVideoResponseStatus.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$30 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$30(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$30(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast accepts a MonetizationResultBundle or null. Any other type throws
        // ClassCastException before the method runs.
        this.arg$1.manageTourVideoResponseStatus((MonetizationResultBundle) obj);
    }
}
