/*
 * Action1 bound to one fragment that passes each Long to _lambda$performClickOnScoreBoard$18;
 * unlike the $31 mapper it returns nothing.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$32 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$32(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$32(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    // Values that are not a Long fail this cast.
    this.arg$1._lambda$performClickOnScoreBoard$18((Long) value);
  }
}
