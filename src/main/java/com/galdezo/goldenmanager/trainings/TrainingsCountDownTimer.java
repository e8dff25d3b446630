package com.galdezo.goldenmanager.trainings;

/**
 * Count-down shown on the trainings screen; it is told of each training change so it can restart
 * or stop itself.
 */
public interface TrainingsCountDownTimer {

  void setTimer();

  void onTrainingCreation();

  void onTrainingCompletion();

  void onTrainingPaid();

  void onTrainingPlanned();

  void onRemoveFromPlanner();
}
