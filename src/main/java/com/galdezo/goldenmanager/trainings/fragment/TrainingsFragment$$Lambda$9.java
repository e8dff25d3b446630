/*
 * Action1 adapter that casts each value to Integer and passes it to manageVideoAvailabilityState
 * on the captured fragment.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.functions.Action1;

final class TrainingsFragment$$Lambda$9 implements Action1 {
    private final TrainingsFragment fragment;

    private TrainingsFragment$$Lambda$9(TrainingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each factory call returns a new instance bound to the given fragment.
     */
    public static Action1 lambdaFactory$(TrainingsFragment fragment) {
        return new TrainingsFragment$$Lambda$9(fragment);
    }

    public void call(Object value) {
        this.fragment.manageVideoAvailabilityState((Integer) value);
    }
}
