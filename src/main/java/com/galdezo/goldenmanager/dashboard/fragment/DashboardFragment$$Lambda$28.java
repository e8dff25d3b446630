/*
 * Error action that forwards each Throwable to DashboardFragment's static
 * _lambda$setupDashboardBindings$17.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import rx.functions.Action1;

final class DashboardFragment$$Lambda$28 implements Action1 {
    /**
     * The target is static, so no fragment is captured and one shared instance serves every
     * caller.
     */
    private static final DashboardFragment$$Lambda$28 instance = new DashboardFragment$$Lambda$28();

    private DashboardFragment$$Lambda$28() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    public void call(Object obj) {
        DashboardFragment._lambda$setupDashboardBindings$17((Throwable) obj);
    }
}
