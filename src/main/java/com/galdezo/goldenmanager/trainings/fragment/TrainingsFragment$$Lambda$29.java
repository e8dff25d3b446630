/*
 * Func1 bound to one fragment that maps each Long through _lambda$showAllJobsDoneMessage$15 and
 * returns that method's result to the caller.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.functions.Func1;

final /* synthetic */ class TrainingsFragment$$Lambda$29 implements Func1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$29(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  /**
   * Builds a new wrapper per call, holding the fragment reference.
   */
  public static Func1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$29(trainingsFragment);
  }

  @Override
  public Object call(Object value) {
    return this.arg$1._lambda$showAllJobsDoneMessage$15((Long) value);
  }
}
