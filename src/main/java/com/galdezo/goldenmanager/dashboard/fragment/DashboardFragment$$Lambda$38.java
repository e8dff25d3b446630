/*
 * Adapts a DashboardFragment to an Rx Action1: every item passed to call is cast to Notification
 * and forwarded to the fragment's onEmptyNotification method.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import rx.Notification;
import rx.functions.Action1;

final /* synthetic */ class DashboardFragment$$Lambda$38 implements Action1 {
    private final DashboardFragment arg$1;

    private DashboardFragment$$Lambda$38(DashboardFragment dashboardFragment) {
        this.arg$1 = dashboardFragment;
    }

    public static Action1 lambdaFactory$(DashboardFragment dashboardFragment) {
        return new DashboardFragment$$Lambda$38(dashboardFragment);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a Notification throws ClassCastException at this cast.
        this.arg$1.onEmptyNotification((Notification) obj);
    }
}
