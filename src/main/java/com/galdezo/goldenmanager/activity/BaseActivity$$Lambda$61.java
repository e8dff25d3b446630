/*
 * Runnable that captures one BaseActivity and one ArrayList. Running it calls the activity's
 * onEvent handler with the list given to lambdaFactory$.
 */
package com.galdezo.goldenmanager.activity;

import java.util.ArrayList;

final class BaseActivity$$Lambda$61 implements Runnable {
    private final BaseActivity arg$1;
    /**
     * The constructor stores the list reference without copying it, so changes made to that list
     * before run() are what the handler receives.
     */
    private final ArrayList arg$2;

    private BaseActivity$$Lambda$61(BaseActivity baseActivity, ArrayList arrayList) {
        this.arg$1 = baseActivity;
        this.arg$2 = arrayList;
    }

    public static Runnable lambdaFactory$(BaseActivity baseActivity, ArrayList arrayList) {
        return new BaseActivity$$Lambda$61(baseActivity, arrayList);
    }

    public void run() {
        this.arg$1._lambda$onEvent$43(this.arg$2);
    }
}
