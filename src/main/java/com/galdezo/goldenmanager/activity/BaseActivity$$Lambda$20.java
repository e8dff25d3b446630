/*
 * Stateless Func1 that casts each item to GMNewsInfoBundle and returns whatever the static
 * BaseActivity._lambda$setupBindings$15 gives back for it.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.model.pojos.gmnews.GMNewsInfoBundle;

import rx.functions.Func1;

final /* synthetic */ class BaseActivity$$Lambda$20 implements Func1 {
    private static final BaseActivity$$Lambda$20 instance = new BaseActivity$$Lambda$20();

    private BaseActivity$$Lambda$20() {
    }

    public static Func1 lambdaFactory$() {
        // It holds no captured state, so every call returns the same shared instance.
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return BaseActivity._lambda$setupBindings$15((GMNewsInfoBundle) obj);
    }
}
