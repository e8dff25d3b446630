/*
 * Func1 with no state that passes each Purchase to a static socket-binding function of
 * BaseActivity and returns its result. It needs no activity, so it is shared through one static
 * instance.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.message.model.emotional.purchase.Purchase;

import rx.functions.Func1;

final class BaseActivity$$Lambda$43 implements Func1 {
    private static final BaseActivity$$Lambda$43 instance = new BaseActivity$$Lambda$43();

    private BaseActivity$$Lambda$43() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return BaseActivity._lambda$setupSocketBindings$30((Purchase) obj);
    }
}
