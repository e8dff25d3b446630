/*
 * Action1 adapter that casts each value it receives to Throwable and hands it to
 * manageGenericError on the fragment it was created with.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.functions.Action1;

final class TrainingsFragment$$Lambda$8 implements Action1 {
    private final TrainingsFragment fragment;

    private TrainingsFragment$$Lambda$8(TrainingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 lambdaFactory$(TrainingsFragment fragment) {
        return new TrainingsFragment$$Lambda$8(fragment);
    }

    public void call(Object value) {
        // Any value that is not a Throwable fails this cast.
        this.fragment.manageGenericError((Throwable) value);
    }
}
