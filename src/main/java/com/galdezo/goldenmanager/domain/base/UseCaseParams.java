/*
 * Immutable holder of the Android context plus the debug and SSL-disable flags, set once in the
 * constructor and exposed only through getters.
 */
package com.galdezo.goldenmanager.domain.base;

import android.content.Context;

public class UseCaseParams {
    private final Context context;
    private final boolean onDebug;
    private final boolean disableSSL;

    public UseCaseParams(Context context, boolean onDebug, boolean disableSSL) {
        this.context = context;
        this.onDebug = onDebug;
        this.disableSSL = disableSSL;
    }

    public Context getContext() {
        return context;
    }

    public boolean isOnDebug() {
        return onDebug;
    }

    public boolean isDisableSSL() {
        return disableSSL;
    }
}
