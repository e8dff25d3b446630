/*
 * Action1 with no state that routes each Throwable to a static setupBindings error handler of
 * BaseActivity, and lambdaFactory$ always returns the same instance.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final class BaseActivity$$Lambda$9 implements Action1 {
    private static final BaseActivity$$Lambda$9 instance = new BaseActivity$$Lambda$9();

    private BaseActivity$$Lambda$9() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        BaseActivity._lambda$setupBindings$7((Throwable) obj);
    }
}
