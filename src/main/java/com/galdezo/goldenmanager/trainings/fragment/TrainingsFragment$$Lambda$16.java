/*
 * Action1 bound to one fragment that forwards each RxBinding ViewClickEvent to the fragment's
 * _lambda$inflatePlannerButton$5, letting a click stream drive that handler.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.jakewharton.rxbinding.view.ViewClickEvent;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$16 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$16(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  /**
   * Builds a new instance per call, holding only the fragment reference.
   */
  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$16(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    this.arg$1._lambda$inflatePlannerButton$5((ViewClickEvent) value);
  }
}
