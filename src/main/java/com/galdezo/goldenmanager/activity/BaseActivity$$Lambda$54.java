/*
 * Func1 bound to one BaseActivity that maps each Void emission through that activity's
 * squad-update method and returns the result.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Func1;

final class BaseActivity$$Lambda$54 implements Func1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$54(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Func1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$54(baseActivity);
    }

    /**
     * A Void value can only be null, so the emission works purely as a trigger and carries no
     * data.
     */
    public Object call(Object obj) {
        return this.arg$1._lambda$setupUpdateSquadBindings$38((Void) obj);
    }
}
