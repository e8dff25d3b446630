/*
 * Stateless Func2 that combines a planner button mode and a planner button state by calling the
 * fragment's static _lambda$setupBindings$3 and returning its result.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.trainings.viewmodel.TrainingsViewModel;

import rx.functions.Func2;

final /* synthetic */ class TrainingsFragment$$Lambda$11 implements Func2 {
  /**
   * One shared instance is enough because the object holds no fields.
   */
  private static final TrainingsFragment$$Lambda$11 instance = new TrainingsFragment$$Lambda$11();

  private TrainingsFragment$$Lambda$11() {
  }

  public static Func2 lambdaFactory$() {
    return instance;
  }

  @Override
  public Object call(Object first, Object second) {
    return TrainingsFragment._lambda$setupBindings$3((TrainingsViewModel.PlannerButtonMode) first,
        (TrainingsViewModel.PlannerButtonState) second);
  }
}
