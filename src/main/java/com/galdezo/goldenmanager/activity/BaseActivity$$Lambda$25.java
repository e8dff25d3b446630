/*
 * Action1 that passes each received Throwable to the static BaseActivity._lambda$setupBindings$19
 * and keeps no activity reference.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$25 implements Action1 {
    private static final BaseActivity$$Lambda$25 instance = new BaseActivity$$Lambda$25();

    private BaseActivity$$Lambda$25() {
    }

    public static Action1 lambdaFactory$() {
        // It captures nothing, so every call returns the same shared instance.
        return instance;
    }

    @Override
    public void call(Object obj) {
        BaseActivity._lambda$setupBindings$19((Throwable) obj);
    }
}
