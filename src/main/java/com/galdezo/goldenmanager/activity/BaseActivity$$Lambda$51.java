/*
 * Action1 with no state that sends each Throwable to a static socket-binding error handler on
 * BaseActivity, and one instance is built when the class loads and then reused.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final class BaseActivity$$Lambda$51 implements Action1 {
    private static final BaseActivity$$Lambda$51 instance = new BaseActivity$$Lambda$51();

    private BaseActivity$$Lambda$51() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        BaseActivity._lambda$setupSocketBindings$35((Throwable) obj);
    }
}
