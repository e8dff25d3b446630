/*
 * Turns a BaseActivity into an Action1. Each received item is cast to a raw List and forwarded to
 * the activity's _lambda$setupBindings$0.
 */
package com.galdezo.goldenmanager.activity;

import java.util.List;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$2 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$2(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$2(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // The raw cast checks only that the item is a List. Its element types are not checked
        // here.
        this.arg$1._lambda$setupBindings$0((List) obj);
    }
}
