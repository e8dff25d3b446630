/*
 * Stateless Func1 that casts each value to MonetizationResultBundle and returns whatever the
 * fragment's static _lambda$setupBindings$2 computes for it; nothing is captured, so one shared
 * instance serves every caller.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;

import rx.functions.Func1;

final class TrainingsFragment$$Lambda$6 implements Func1 {
    private static final TrainingsFragment$$Lambda$6 instance = new TrainingsFragment$$Lambda$6();

    private TrainingsFragment$$Lambda$6() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    public Object call(Object value) {
        return TrainingsFragment._lambda$setupBindings$2((MonetizationResultBundle) value);
    }
}
