/*
 * Func1 that maps each Pair through DashboardFragment's static
 * _lambda$setupNotificationClickBindings$1.
 */
package com.galdezo.goldenmanager.dashboard.fragment;

import com.galdezo.android.common.Pair;

import rx.functions.Func1;

final class DashboardFragment$$Lambda$3 implements Func1 {
    /**
     * The target is static, so no fragment is captured and one shared instance serves every
     * caller.
     */
    private static final DashboardFragment$$Lambda$3 instance = new DashboardFragment$$Lambda$3();

    private DashboardFragment$$Lambda$3() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object obj) {
        return DashboardFragment._lambda$setupNotificationClickBindings$1((Pair) obj);
    }
}
