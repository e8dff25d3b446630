/*
 * Action1 bound to one fragment that passes every rx Notification, wrapping a next, error or
 * completion signal, to _lambda$startOrLoadVideo$13 without checking its kind.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.Notification;
import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$25 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$25(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    // Returns a new wrapper per call.
    return new TrainingsFragment$$Lambda$25(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    this.arg$1._lambda$startOrLoadVideo$13((Notification) value);
  }
}
