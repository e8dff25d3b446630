/*
 * Action1 bound to one fragment that passes each received list to that fragment's
 * _lambda$setupBindings$4 instance method.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import java.util.ArrayList;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$14 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$14(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$14(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    // Unlike the stateless list handler in $13, this one needs the captured fragment because its
    // target is an instance method.
    this.arg$1._lambda$setupBindings$4((ArrayList) value);
  }
}
