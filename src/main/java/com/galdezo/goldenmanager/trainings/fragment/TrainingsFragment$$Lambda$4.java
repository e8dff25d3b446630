/*
 * Action1 that captures a TrainingsViewModel rather than a fragment and forwards each popup
 * message bundle to its onInnerNotificationCallToAction.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.trainings.viewmodel.TrainingsViewModel;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$4 implements Action1 {
  /**
   * Only the view model is captured; the wrapper holds no fragment reference, so it never calls
   * back into the fragment.
   */
  private final TrainingsViewModel arg$1;

  private TrainingsFragment$$Lambda$4(TrainingsViewModel trainingsViewModel) {
    this.arg$1 = trainingsViewModel;
  }

  public static Action1 lambdaFactory$(TrainingsViewModel trainingsViewModel) {
    return new TrainingsFragment$$Lambda$4(trainingsViewModel);
  }

  @Override
  public void call(Object value) {
    this.arg$1.onInnerNotificationCallToAction((MessageSettings.PopupMessageBundle) value);
  }
}
