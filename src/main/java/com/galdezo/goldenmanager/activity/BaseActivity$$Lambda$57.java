/*
 * Runnable holding one BaseActivity. Running it calls that activity's onActivityResult follow-up
 * method, so the call can be handed to anything that accepts a Runnable.
 */
package com.galdezo.goldenmanager.activity;

final class BaseActivity$$Lambda$57 implements Runnable {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$57(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Runnable lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$57(baseActivity);
    }

    public void run() {
        this.arg$1._lambda$onActivityResult$40();
    }
}
