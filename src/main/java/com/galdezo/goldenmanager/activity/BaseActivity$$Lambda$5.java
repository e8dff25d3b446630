/*
 * Action1 with no state that passes each Throwable to a static setupBindings error handler of
 * BaseActivity, and every factory call returns the one shared instance.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final class BaseActivity$$Lambda$5 implements Action1 {
    private static final BaseActivity$$Lambda$5 instance = new BaseActivity$$Lambda$5();

    private BaseActivity$$Lambda$5() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        BaseActivity._lambda$setupBindings$3((Throwable) obj);
    }
}
