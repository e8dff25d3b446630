/*
 * Turns a BaseActivity into a View.OnClickListener. Each click passes the clicked View to the
 * activity's _lambda$setupBindings$20.
 */
package com.galdezo.goldenmanager.activity;

import android.view.View;

final /* synthetic */ class BaseActivity$$Lambda$26 implements View.OnClickListener {
    private final BaseActivity arg$1;

    private BaseActivity$$Lambda$26(BaseActivity baseActivity) {
        this.arg$1 = baseActivity;
    }

    public static View.OnClickListener lambdaFactory$(BaseActivity baseActivity) {
        // Each call creates a new listener bound to the given activity, which stays referenced for
        // as long as the listener does.
        return new BaseActivity$$Lambda$26(baseActivity);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$setupBindings$20(view);
    }
}
