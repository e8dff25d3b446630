/*
 * Action1 with no state that passes each rx Notification, which wraps a value, an error or
 * completion, to a static emotional-result handler on BaseActivity.
 */
package com.galdezo.goldenmanager.activity;

import rx.Notification;
import rx.functions.Action1;

final class BaseActivity$$Lambda$60 implements Action1 {
    private static final BaseActivity$$Lambda$60 instance = new BaseActivity$$Lambda$60();

    private BaseActivity$$Lambda$60() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        BaseActivity._lambda$handleEmotionalResult$42((Notification) obj);
    }
}
