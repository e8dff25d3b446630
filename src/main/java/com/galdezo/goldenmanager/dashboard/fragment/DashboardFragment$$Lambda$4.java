/*
 * Stateless Action1 that passes each emitted PopupMessageBundle to the static
 * DashboardFragment.onInnerNotificationClick method.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import com.galdezo.goldenmanager.message.MessageSettings;

import rx.functions.Action1;

final /* synthetic */ class DashboardFragment$$Lambda$4 implements Action1 {
    /**
     * One shared instance is enough because the action captures no state; lambdaFactory$ always
     * returns this same object.
     */
    private static final DashboardFragment$$Lambda$4 instance = new DashboardFragment$$Lambda$4();

    private DashboardFragment$$Lambda$4() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        DashboardFragment.onInnerNotificationClick((MessageSettings.PopupMessageBundle) obj);
    }
}
