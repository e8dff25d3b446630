/*
 * Action1 bound to one fragment that passes each rx Notification, which wraps a next, error or
 * completion signal, to _lambda$inflateDoublePlannerButton$6.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import rx.Notification;
import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$17 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$17(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$17(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    // The Notification's kind is not inspected here; every signal is handed on as it is.
    this.arg$1._lambda$inflateDoublePlannerButton$6((Notification) value);
  }
}
