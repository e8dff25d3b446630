/*
 * Action1 that passes each rx Notification to DashboardFragment's
 * _lambda$setupDashboardBindings$22 on the captured fragment.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import rx.Notification;
import rx.functions.Action1;

final class DashboardFragment$$Lambda$34 implements Action1 {
    private final DashboardFragment arg$1;

    private DashboardFragment$$Lambda$34(DashboardFragment dashboardFragment) {
        this.arg$1 = dashboardFragment;
    }

    public static Action1 lambdaFactory$(DashboardFragment dashboardFragment) {
        return new DashboardFragment$$Lambda$34(dashboardFragment);
    }

    /**
     * A Notification carries a next value, an error or completion as one object, so one handler
     * sees all three signals.
     */
    public void call(Object obj) {
        this.arg$1._lambda$setupDashboardBindings$22((Notification) obj);
    }
}
