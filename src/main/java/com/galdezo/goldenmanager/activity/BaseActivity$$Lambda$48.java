/*
 * Action1 with no state that sends each Throwable to a static socket-binding error handler on
 * BaseActivity, so one shared instance serves every subscription.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final class BaseActivity$$Lambda$48 implements Action1 {
    private static final BaseActivity$$Lambda$48 instance = new BaseActivity$$Lambda$48();

    private BaseActivity$$Lambda$48() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        BaseActivity._lambda$setupSocketBindings$33((Throwable) obj);
    }
}
