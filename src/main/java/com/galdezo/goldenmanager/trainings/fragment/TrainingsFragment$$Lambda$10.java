/*
 * Wraps one fragment instance as an RxJava Action1 that passes each planner button mode it
 * receives to that fragment's managePlannerMode.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.trainings.viewmodel.TrainingsViewModel;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$10 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$10(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  /**
   * Each call builds a new wrapper bound to the given fragment; nothing is shared between
   * wrappers.
   */
  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$10(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    this.arg$1.managePlannerMode((TrainingsViewModel.PlannerButtonMode) value);
  }
}
