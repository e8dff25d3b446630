/*
 * Runnable that captures both a fragment and a TimerView and, when run, calls
 * _lambda$freezeTimeLeftTimer$20 on the fragment with that view.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.view.actionbar.TimerView;

final /* synthetic */ class TrainingsFragment$$Lambda$34 implements Runnable {
  private final TrainingsFragment arg$1;
  /**
   * Fixed at construction, so every run uses this same view even if the fragment later holds a
   * different one.
   */
  private final TimerView arg$2;

  private TrainingsFragment$$Lambda$34(TrainingsFragment trainingsFragment, TimerView timerView) {
    this.arg$1 = trainingsFragment;
    this.arg$2 = timerView;
  }

  public static Runnable lambdaFactory$(TrainingsFragment trainingsFragment, TimerView timerView) {
    return new TrainingsFragment$$Lambda$34(trainingsFragment, timerView);
  }

  @Override
  public void run() {
    this.arg$1._lambda$freezeTimeLeftTimer$20(this.arg$2);
  }
}
