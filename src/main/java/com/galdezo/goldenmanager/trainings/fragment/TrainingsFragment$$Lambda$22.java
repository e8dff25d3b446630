/*
 * Runnable bound to one fragment that calls its _lambda$performClickInAttackAtInit$11 each time
 * run is invoked.
 */
package com.galdezo.goldenmanager.trainings.fragment;

final /* synthetic */ class TrainingsFragment$$Lambda$22 implements Runnable {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$22(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  /**
   * The wrapper keeps a strong reference to the fragment for as long as the wrapper itself is
   * kept.
   */
  public static Runnable lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$22(trainingsFragment);
  }

  @Override
  public void run() {
    this.arg$1._lambda$performClickInAttackAtInit$11();
  }
}
