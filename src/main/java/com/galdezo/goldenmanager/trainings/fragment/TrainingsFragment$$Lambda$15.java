/*
 * Action1 that passes each Throwable it receives to the bound fragment's manageError, so it can
 * serve as an RxJava error callback.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$15 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$15(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$15(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    // Any value that is not a Throwable fails the cast.
    this.arg$1.manageError((Throwable) value);
  }
}
