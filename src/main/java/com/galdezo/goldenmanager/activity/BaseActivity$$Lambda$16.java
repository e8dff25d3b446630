/*
 * Action1 that sends each received Throwable to the static BaseActivity._lambda$setupBindings$13
 * and keeps no activity reference.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$16 implements Action1 {
    private static final BaseActivity$$Lambda$16 instance = new BaseActivity$$Lambda$16();

    private BaseActivity$$Lambda$16() {
    }

    public static Action1 lambdaFactory$() {
        // No state is captured, so every call shares the same instance.
        return instance;
    }

    @Override
    public void call(Object obj) {
        BaseActivity._lambda$setupBindings$13((Throwable) obj);
    }
}
