/*
 * Action1 that hands each received Throwable to the static BaseActivity._lambda$setupBindings$9,
 * so no activity reference is held.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$11 implements Action1 {
    private static final BaseActivity$$Lambda$11 instance = new BaseActivity$$Lambda$11();

    private BaseActivity$$Lambda$11() {
    }

    public static Action1 lambdaFactory$() {
        // It captures no state, so every call returns the same shared instance.
        return instance;
    }

    @Override
    public void call(Object obj) {
        BaseActivity._lambda$setupBindings$9((Throwable) obj);
    }
}
