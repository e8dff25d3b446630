/*
 * Action1 that hands each popup message bundle to DashboardFragment.manageStatus on the captured
 * fragment.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import com.galdezo.goldenmanager.message.MessageSettings;

import rx.functions.Action1;

final class DashboardFragment$$Lambda$2 implements Action1 {
    private final DashboardFragment arg$1;

    private DashboardFragment$$Lambda$2(DashboardFragment dashboardFragment) {
        this.arg$1 = dashboardFragment;
    }

    public static Action1 lambdaFactory$(DashboardFragment dashboardFragment) {
        return new DashboardFragment$$Lambda$2(dashboardFragment);
    }

    /**
     * Elements must be MessageSettings.PopupMessageBundle; any other type throws
     * ClassCastException before manageStatus runs.
     */
    public void call(Object obj) {
        this.arg$1.manageStatus((MessageSettings.PopupMessageBundle) obj);
    }
}
