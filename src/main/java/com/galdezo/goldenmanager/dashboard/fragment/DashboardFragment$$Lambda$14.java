/*
 * Routes each view click event into DashboardFragment's _lambda$setupClickBindings$11 as an RxJava
 * Action1 bound to one fragment instance.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import com.jakewharton.rxbinding.view.ViewClickEvent;

import rx.functions.Action1;

final class DashboardFragment$$Lambda$14 implements Action1 {
    /**
     * Strong reference to the fragment, kept for as long as this action object is reachable.
     */
    private final DashboardFragment arg$1;

    private DashboardFragment$$Lambda$14(DashboardFragment dashboardFragment) {
        this.arg$1 = dashboardFragment;
    }

    public static Action1 lambdaFactory$(DashboardFragment dashboardFragment) {
        return new DashboardFragment$$Lambda$14(dashboardFragment);
    }

    public void call(Object obj) {
        this.arg$1._lambda$setupClickBindings$11((ViewClickEvent) obj);
    }
}
