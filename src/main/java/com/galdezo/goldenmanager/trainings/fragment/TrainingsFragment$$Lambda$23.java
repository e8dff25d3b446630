/*
 * Action1 bound to one fragment that passes each Long it receives to
 * _lambda$requestResponseTrainingCompletion$12.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$23 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$23(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$23(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    // Any value that is not a Long fails the cast with ClassCastException.
    this.arg$1._lambda$requestResponseTrainingCompletion$12((Long) value);
  }
}
