/*
 * Action1 bound to one fragment that passes each TrainingCreationResponse to
 * updatePlannedTrainings, letting a response stream feed that fragment method directly.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.model.response.trainings.TrainingCreationResponse;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$27 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$27(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$27(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    // A value of another type throws ClassCastException before updatePlannedTrainings runs.
    this.arg$1.updatePlannedTrainings((TrainingCreationResponse) value);
  }
}
