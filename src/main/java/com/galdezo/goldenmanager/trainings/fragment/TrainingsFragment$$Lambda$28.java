/*
 * Action1 bound to one fragment that sends each Throwable to manageGenericError, like the $24
 * wrapper; each instance targets only the fragment passed to lambdaFactory$.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$28 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$28(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$28(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    this.arg$1.manageGenericError((Throwable) value);
  }
}
