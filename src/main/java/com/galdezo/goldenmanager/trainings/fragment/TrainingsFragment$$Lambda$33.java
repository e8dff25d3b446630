/*
 * Action1 bound to one fragment that passes each Long to _lambda$moveToLastPositionOfPlanner$19.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$33 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$33(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  /**
   * Each call returns a new wrapper that holds a strong reference to the fragment for as long as
   * the wrapper lives.
   */
  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$33(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    this.arg$1._lambda$moveToLastPositionOfPlanner$19((Long) value);
  }
}
