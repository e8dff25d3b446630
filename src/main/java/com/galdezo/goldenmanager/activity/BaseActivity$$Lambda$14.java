/*
 * Action1 that passes each received Throwable to the static BaseActivity._lambda$setupBindings$12
 * and holds no activity reference.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$14 implements Action1 {
    private static final BaseActivity$$Lambda$14 instance = new BaseActivity$$Lambda$14();

    private BaseActivity$$Lambda$14() {
    }

    public static Action1 lambdaFactory$() {
        // With no captured state, one shared instance is returned on every call.
        return instance;
    }

    @Override
    public void call(Object obj) {
        BaseActivity._lambda$setupBindings$12((Throwable) obj);
    }
}
