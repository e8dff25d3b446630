/*
 * Runnable holding one BaseActivity. Running it calls the activity's second onActivityResult
 * follow-up method, so that step can be handed off as a Runnable.
 */
package com.galdezo.goldenmanager.activity;

final class BaseActivity$$Lambda$58 implements Runnable {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$58(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static Runnable lambdaFactory$(BaseActivity baseActivity) {
        return new BaseActivity$$Lambda$58(baseActivity);
    }

    public void run() {
        this.arg$1._lambda$onActivityResult$41();
    }
}
