/*
 * Action1 adapter bound to one TrainingsFragment: each value it receives is cast to
 * MonetizationResultBundle and handed to that fragment's manageVideoResponseStatus.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.monetization.MonetizationResultBundle;

import rx.functions.Action1;

final class TrainingsFragment$$Lambda$7 implements Action1 {
    private final TrainingsFragment fragment;

    private TrainingsFragment$$Lambda$7(TrainingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a new adapter tied to the fragment passed in.
     */
    public static Action1 lambdaFactory$(TrainingsFragment fragment) {
        return new TrainingsFragment$$Lambda$7(fragment);
    }

    public void call(Object value) {
        this.fragment.manageVideoResponseStatus((MonetizationResultBundle) value);
    }
}
