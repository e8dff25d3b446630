/*
 * Forwards each emitted PopupMessageBundle to a captured DashboardViewModel's
 * onInnerNotificationCallToAction, whereas DashboardFragment$$Lambda$4 sends bundles to a static
 * fragment method instead.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import com.galdezo.goldenmanager.dashboard.viewmodel.DashboardViewModel;
import com.galdezo.goldenmanager.message.MessageSettings;

import rx.functions.Action1;

final /* synthetic */ class DashboardFragment$$Lambda$5 implements Action1 {
    /**
     * Fixed at construction; the action keeps this view model reachable for as long as a
     * subscription holds the action.
     */
    private final DashboardViewModel arg$1;

    private DashboardFragment$$Lambda$5(DashboardViewModel dashboardViewModel) {
        this.arg$1 = dashboardViewModel;
    }

    public static Action1 lambdaFactory$(DashboardViewModel dashboardViewModel) {
        return new DashboardFragment$$Lambda$5(dashboardViewModel);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.onInnerNotificationCallToAction((MessageSettings.PopupMessageBundle) obj);
    }
}
