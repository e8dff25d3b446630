/*
 * Action1 bound to one fragment that hands each rx Notification to
 * _lambda$planPendingTrainings$14; the signal kind is not inspected here.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.Notification;
import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$26 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$26(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    // Returns a new wrapper on each call, capturing the given fragment.
    return new TrainingsFragment$$Lambda$26(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    this.arg$1._lambda$planPendingTrainings$14((Notification) value);
  }
}
