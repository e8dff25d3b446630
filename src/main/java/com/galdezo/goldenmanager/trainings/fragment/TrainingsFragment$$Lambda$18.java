/*
 * Action1 bound to one fragment that forwards each ViewClickEvent to
 * _lambda$inflateDoublePlannerButton$7; it is separate from the $8 and $10 click wrappers, each of
 * which calls its own fragment method.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.jakewharton.rxbinding.view.ViewClickEvent;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$18 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$18(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  /**
   * Each call returns a new wrapper capturing the given fragment.
   */
  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$18(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    this.arg$1._lambda$inflateDoublePlannerButton$7((ViewClickEvent) value);
  }
}
