/*
 * Turns a BaseActivity into an RxJava Func1. Each item is cast to Void and passed to
 * _lambda$setupBindings$10, and that method's result becomes the function's return value.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Func1;

final /* synthetic */ class BaseActivity$$Lambda$12 implements Func1 {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$12(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Func1 lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$12(baseActivity);
    }

    @Override
    public Object call(Object obj) {
        // The result is returned untyped as Object, so callers rely on the method's actual return
        // type.
        return this.arg$1._lambda$setupBindings$10((Void) obj);
    }
}
