/*
 * Action1 bound to one fragment that passes each Long to _lambda$showAllJobsDoneMessage$16 and
 * returns nothing, unlike the $29 mapper that returns a result.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$30 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$30(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$30(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    this.arg$1._lambda$showAllJobsDoneMessage$16((Long) value);
  }
}
