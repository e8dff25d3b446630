/*
 * Adapts the fragment's manageStatus method to RxJava's Action1 interface, so a stream of popup
 * message bundles can be handed to one fragment instance.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.message.MessageSettings;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$1 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$1(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$1(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    // A value of another type fails this cast with ClassCastException before manageStatus runs.
    this.arg$1.manageStatus((MessageSettings.PopupMessageBundle) value);
  }
}
