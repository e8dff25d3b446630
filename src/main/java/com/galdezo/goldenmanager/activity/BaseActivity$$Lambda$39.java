/*
 * Stateless Func1 that casts each item to Boolean and returns whatever the static
 * BaseActivity._lambda$setupSocketBindings$27 yields for it.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Func1;

final /* synthetic */ class BaseActivity$$Lambda$39 implements Func1 {
    private static final BaseActivity$$Lambda$39 instance = new BaseActivity$$Lambda$39();

    private BaseActivity$$Lambda$39() {
    }

    public static Func1 lambdaFactory$() {
        // It captures nothing, so every call returns the same shared instance.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return BaseActivity._lambda$setupSocketBindings$27((Boolean) obj);
    }
}
