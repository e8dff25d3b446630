/*
 * Stateless Action1 that passes each RxJava Notification (one next, error or completed signal) to
 * the static BaseActivity._lambda$finishTourMatchWithVideo$25.
 */
package com.galdezo.goldenmanager.activity;

import rx.Notification;
import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$36 implements Action1 {
    private static final BaseActivity$$Lambda$36 instance = new BaseActivity$$Lambda$36();

    private BaseActivity$$Lambda$36() {
    }

    public static Action1 lambdaFactory$() {
        // No state is captured, so every call returns the same shared instance.
        return instance;
    }

    @Override
    public void call(Object obj) {
        BaseActivity._lambda$finishTourMatchWithVideo$25((Notification) obj);
    }
}
