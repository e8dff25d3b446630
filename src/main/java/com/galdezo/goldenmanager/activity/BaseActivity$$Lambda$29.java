/*
 * Stateless Func1 that casts each item to MonetizationResultBundle and returns the result of the
 * static BaseActivity._lambda$setupBindings$23 for it.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;

import rx.functions.Func1;

final /* synthetic */ class BaseActivity$$Lambda$29 implements Func1 {
    private static final BaseActivity$$Lambda$29 instance = new BaseActivity$$Lambda$29();

    private BaseActivity$$Lambda$29() {
    }

    public static Func1 lambdaFactory$() {
        // No captured state exists, so every call returns the same shared instance.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return BaseActivity._lambda$setupBindings$23((MonetizationResultBundle) obj);
    }
}
