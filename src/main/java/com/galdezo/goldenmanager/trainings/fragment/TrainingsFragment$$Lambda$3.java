/*
 * Stateless Action1 that passes each popup message bundle to the fragment's static
 * _lambda$setupNotificationClickBindings$1.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.message.MessageSettings;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$3 implements Action1 {
  /**
   * Shared by all callers of lambdaFactory$, since it holds no fields and needs no fragment
   * instance.
   */
  private static final TrainingsFragment$$Lambda$3 instance = new TrainingsFragment$$Lambda$3();

  private TrainingsFragment$$Lambda$3() {
  }

  public static Action1 lambdaFactory$() {
    return instance;
  }

  @Override
  public void call(Object value) {
    TrainingsFragment._lambda$setupNotificationClickBindings$1((MessageSettings.PopupMessageBundle) value);
  }
}
