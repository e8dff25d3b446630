/*
 * Action1 bound to one fragment that passes each RxBinding ViewClickEvent to
 * _lambda$inflateDoublePlannerButton$8.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.jakewharton.rxbinding.view.ViewClickEvent;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$19 implements Action1 {
  private final TrainingsFragment arg$1;

  private TrainingsFragment$$Lambda$19(TrainingsFragment trainingsFragment) {
    this.arg$1 = trainingsFragment;
  }

  public static Action1 lambdaFactory$(TrainingsFragment trainingsFragment) {
    return new TrainingsFragment$$Lambda$19(trainingsFragment);
  }

  @Override
  public void call(Object value) {
    // Only the cast and the call happen here; a value that is not a ViewClickEvent throws
    // ClassCastException before the fragment is reached.
    this.arg$1._lambda$inflateDoublePlannerButton$8((ViewClickEvent) value);
  }
}
