/*
 * Action1 with no state that passes each Throwable to a static setupBindings error handler of
 * BaseActivity, and one shared instance is reused.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final class BaseActivity$$Lambda$7 implements Action1 {
    private static final BaseActivity$$Lambda$7 instance = new BaseActivity$$Lambda$7();

    private BaseActivity$$Lambda$7() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        BaseActivity._lambda$setupBindings$5((Throwable) obj);
    }
}
