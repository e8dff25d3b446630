/*
 * Turns a BaseActivity into an Action1. Each received MonetizationResultBundle is forwarded to the
 * activity's manageFiveExtraVideoResponseStatus.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$33 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$33(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$33(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast accepts a MonetizationResultBundle or null. Any other type throws
        // ClassCastException before the method is reached.
        this.arg$1.manageFiveExtraVideoResponseStatus((MonetizationResultBundle) obj);
    }
}
