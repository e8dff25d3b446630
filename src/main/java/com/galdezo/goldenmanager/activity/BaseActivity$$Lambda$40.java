/*
 * Forwards each Boolean given to this RxJava Action1 to the socket-binding handler of the one
 * BaseActivity captured at creation.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final class BaseActivity$$Lambda$40 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$40(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$40(baseActivity);
    }

    /**
     * A value that is not a Boolean fails at this cast with ClassCastException.
     */
    public void call(Object obj) {
        this.arg$1._lambda$setupSocketBindings$28((Boolean) obj);
    }
}
