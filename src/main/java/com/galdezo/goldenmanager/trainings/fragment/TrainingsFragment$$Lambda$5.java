/*
 * Adapts an RxJava Action1 to the fragment: each value it receives is cast to Pair and passed to
 * manageMessageEvents on the fragment captured when the adapter was made.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.android.common.Pair;

import rx.functions.Action1;

final class TrainingsFragment$$Lambda$5 implements Action1 {
    private final TrainingsFragment fragment;

    private TrainingsFragment$$Lambda$5(TrainingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 lambdaFactory$(TrainingsFragment fragment) {
        return new TrainingsFragment$$Lambda$5(fragment);
    }

    public void call(Object value) {
        // A value that is not a Pair fails this cast with a ClassCastException.
        this.fragment.manageMessageEvents((Pair) value);
    }
}
