/*
 * Binds a BaseActivity to an Action1. Each received item is cast to Integer and given to the
 * activity's setUnreadMessageBadge.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final /* synthetic */ class BaseActivity$$Lambda$15 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$15(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$15(baseActivity);
    }

    @Override
    public void call(Object obj) {
        // The item must be an Integer or null, or the cast throws ClassCastException.
        this.arg$1.setUnreadMessageBadge((Integer) obj);
    }
}
