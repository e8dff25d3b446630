/*
 * Action1 with no state that answers each Void emission, which can only be null, by calling a
 * static squad-update handler of BaseActivity, and one instance is shared.
 */
package com.galdezo.goldenmanager.activity;

import rx.functions.Action1;

final class BaseActivity$$Lambda$55 implements Action1 {
    private static final BaseActivity$$Lambda$55 instance = new BaseActivity$$Lambda$55();

    private BaseActivity$$Lambda$55() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        BaseActivity._lambda$setupUpdateSquadBindings$39((Void) obj);
    }
}
