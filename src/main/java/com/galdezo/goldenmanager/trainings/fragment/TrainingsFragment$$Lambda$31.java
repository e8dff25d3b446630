/*
 * Func1 bound to one fragment that maps each Long through _lambda$performClickOnScoreBoard$17 and
 * returns its result.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.functions.Func1;

final /* synthetic */ class TrainingsFragment$$Lambda$31 implements Func1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$31(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Func1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$31(trainingsFragment);
  }

  @Override
  public Object call(Object value) {
    // The returned Object is passed back unchanged; its type is set by the fragment method.
    return this.arg$1._lambda$performClickOnScoreBoard$17((Long) value);
  }
}
