/*
 * Wraps DashboardFragment's _lambda$onFragmentViewCreated$0 as an RxJava Func1, so an Observable
 * can map each popup message bundle through the fragment.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import com.galdezo.goldenmanager.message.MessageSettings;

import rx.functions.Func1;

final class DashboardFragment$$Lambda$1 implements Func1 {
    private final DashboardFragment arg$1;

    private DashboardFragment$$Lambda$1(DashboardFragment dashboardFragment) {
        this.arg$1 = dashboardFragment;
    }

    public static Func1 lambdaFactory$(DashboardFragment dashboardFragment) {
        return new DashboardFragment$$Lambda$1(dashboardFragment);
    }

    /**
     * Casts the element to PopupMessageBundle, so any other type throws ClassCastException;
     * whatever the fragment returns becomes the mapped value.
     */
    public Object call(Object bundle) {
        return this.arg$1._lambda$onFragmentViewCreated$0((MessageSettings.PopupMessageBundle) bundle);
    }
}
