/*
 * Action1 that gives each received Throwable to the static BaseActivity._lambda$setupBindings$18
 * and holds no activity reference.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$23 implements Action1 {
    private static final BaseActivity$$Lambda$23 instance = new BaseActivity$$Lambda$23();

    private BaseActivity$$Lambda$23() {
    }

    public static Action1 lambdaFactory$() {
        // No state is captured, so every call returns the one shared instance.
        return instance;
    }

    @Override
    public void call(Object obj) {
        BaseActivity._lambda$setupBindings$18((Throwable) obj);
    }
}
