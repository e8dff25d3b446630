/*
 * Turns a BaseActivity into an Action1. Each received item is cast to the common Pair type and
 * passed to the activity's _lambda$setupBindings$22.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.android.common.Pair;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$28 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$28(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$28(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // The raw Pair cast checks only the outer type. The types of the two values inside are not
        // checked.
        this.arg$1._lambda$setupBindings$22((Pair) obj);
    }
}
