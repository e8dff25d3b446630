/*
 * Action1 that passes each emitted Boolean to DashboardFragment.updateLeaguePositionTextVisibility
 * on the captured fragment.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import rx.functions.Action1;

final class DashboardFragment$$Lambda$17 implements Action1 {
    private final DashboardFragment arg$1;

    private DashboardFragment$$Lambda$17(DashboardFragment dashboardFragment) {
        this.arg$1 = dashboardFragment;
    }

    public static Action1 lambdaFactory$(DashboardFragment dashboardFragment) {
        return new DashboardFragment$$Lambda$17(dashboardFragment);
    }

    /**
     * Elements must be Boolean; any other type fails the cast with ClassCastException.
     */
    public void call(Object obj) {
        this.arg$1.updateLeaguePositionTextVisibility((Boolean) obj);
    }
}
