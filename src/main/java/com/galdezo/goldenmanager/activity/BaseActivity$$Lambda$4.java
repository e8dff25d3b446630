/*
 * Adapts an RxJava Action1 so that each emitted notifications value is passed, as a List, to the
 * setupBindings handler of one captured BaseActivity.
 */
package com.galdezo.goldenmanager.activity;

import java.util.List;

import rx.functions.Action1;

final class BaseActivity$$Lambda$4 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$4(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$4(baseActivity);
    }

    /**
     * A value that is not a List fails at this cast with ClassCastException.
     */
    public void call(Object notifications) {
        this.arg$1._lambda$setupBindings$2_2((List) notifications);
    }
}
