/*
 * Action1 bound to one BaseActivity that forwards each emitted List to one of the activity's
 * setupBindings handlers.
 */
package com.galdezo.goldenmanager.activity;

import java.util.List;

import rx.functions.Action1;

final class BaseActivity$$Lambda$6 implements Action1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$6(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Action1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$6(baseActivity);
    }

    /**
     * A value that is not a List fails at this cast with ClassCastException.
     */
    public void call(Object obj) {
        this.arg$1._lambda$setupBindings$4((List) obj);
    }
}
