/*
 * Func1 bound to one BaseActivity that maps each Purchase through an instance method of that
 * activity. Because it holds the activity, each lambdaFactory$ call builds a new object instead of
 * reusing a shared one.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.message.model.emotional.purchase.Purchase;

import rx.functions.Func1;

final class BaseActivity$$Lambda$44 implements Func1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$44(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Func1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$44(baseActivity);
    }

    public Object call(Object obj) {
        return this.arg$1._lambda$setupSocketBindings$31((Purchase) obj);
    }
}
