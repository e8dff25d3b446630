/*
 * Error handler that reports each Throwable it receives to Crashlytics through logException.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import com.crashlytics.android.Crashlytics;

import rx.functions.Action1;

final class DashboardFragment$$Lambda$18 implements Action1 {
    /**
     * The action holds no state, so lambdaFactory$ hands out this one shared instance every time.
     */
    private static final DashboardFragment$$Lambda$18 instance = new DashboardFragment$$Lambda$18();

    private DashboardFragment$$Lambda$18() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        Crashlytics.logException((Throwable) obj);
    }
}
