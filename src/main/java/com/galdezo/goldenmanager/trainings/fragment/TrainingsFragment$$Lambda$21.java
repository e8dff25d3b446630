/*
 * Action1 bound to one fragment that forwards each ViewClickEvent to
 * _lambda$inflateDoublePlannerButton$10.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.jakewharton.rxbinding.view.ViewClickEvent;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$21 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$21(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  /**
   * Each call returns a new wrapper; two wrappers made for the same fragment still call the same
   * method on it.
   */
  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$21(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    this.arg$1._lambda$inflateDoublePlannerButton$10((ViewClickEvent) value);
  }
}
