/*
 * Stateless Func1 that casts each item to MonetizationResultBundle and returns what the static
 * BaseActivity._lambda$setupBindings$24 produces for it.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;

import rx.functions.Func1;

final /* synthetic */ class BaseActivity$$Lambda$32 implements Func1 {
    private static final BaseActivity$$Lambda$32 instance = new BaseActivity$$Lambda$32();

    private BaseActivity$$Lambda$32() {
    }

    public static Func1 lambdaFactory$() {
        // It holds no captured state, so every call shares one instance.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return BaseActivity._lambda$setupBindings$24((MonetizationResultBundle) obj);
    }
}
