/*
 * Binds a DashboardFragment to an Action1 that forwards each ViewClickEvent to the fragment's
 * onResultsClicked handler.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import com.jakewharton.rxbinding.view.ViewClickEvent;

import rx.functions.Action1;

final /* synthetic */ class DashboardFragment$$Lambda$9 implements Action1 {
    private final DashboardFragment arg$1;

    private DashboardFragment$$Lambda$9(DashboardFragment dashboardFragment) {
        this.arg$1 = dashboardFragment;
    }

    /**
     * Returns a new instance on every call, each holding its own reference to the given fragment.
     */
    public static Action1 lambdaFactory$(DashboardFragment dashboardFragment) {
        return new DashboardFragment$$Lambda$9(dashboardFragment);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.onResultsClicked((ViewClickEvent) obj);
    }
}
