/*
 * Func1 with no state that maps each WalletTransaction through a static socket-binding function of
 * BaseActivity and returns its result. It captures no activity, so every caller shares one
 * instance.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.model.pojos.user.WalletTransaction;

import rx.functions.Func1;

final class BaseActivity$$Lambda$42 implements Func1 {
    private static final BaseActivity$$Lambda$42 instance = new BaseActivity$$Lambda$42();

    private BaseActivity$$Lambda$42() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return BaseActivity._lambda$setupSocketBindings$29((WalletTransaction) obj);
    }
}
