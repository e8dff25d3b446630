/*
 * Stateless Action1 that routes each Throwable it receives to the static
 * DashboardFragment.onDashboardBindingsError method.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import rx.functions.Action1;

final /* synthetic */ class DashboardFragment$$Lambda$40 implements Action1 {
    /**
     * Captures nothing, so this single instance is reused by every caller.
     */
    private static final DashboardFragment$$Lambda$40 instance = new DashboardFragment$$Lambda$40();

    private DashboardFragment$$Lambda$40() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        DashboardFragment.onDashboardBindingsError((Throwable) obj);
    }
}
