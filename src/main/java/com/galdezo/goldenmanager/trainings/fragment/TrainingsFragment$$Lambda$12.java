/*
 * RxJava Action1 bound to one fragment that forwards each planner button state to its
 * managePlannerState; the cast throws ClassCastException if another type arrives.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.trainings.viewmodel.TrainingsViewModel;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$12 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$12(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  /**
   * Returns a fresh wrapper on every call.
   */
  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$12(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    this.arg$1.managePlannerState((TrainingsViewModel.PlannerButtonState) value);
  }
}
