/*
 * Func1 that maps each String through DashboardFragment's _lambda$setupDashboardBindings$14 on the
 * captured fragment.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import rx.functions.Func1;

final class DashboardFragment$$Lambda$22 implements Func1 {
    private final DashboardFragment arg$1;

    private DashboardFragment$$Lambda$22(DashboardFragment dashboardFragment) {
        this.arg$1 = dashboardFragment;
    }

    public static Func1 lambdaFactory$(DashboardFragment dashboardFragment) {
        return new DashboardFragment$$Lambda$22(dashboardFragment);
    }

    /**
     * The fragment method's return value becomes the mapped element; a non-String input throws
     * ClassCastException.
     */
    public Object call(Object obj) {
        return this.arg$1._lambda$setupDashboardBindings$14((String) obj);
    }
}
