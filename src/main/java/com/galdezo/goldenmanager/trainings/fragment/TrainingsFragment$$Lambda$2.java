/*
 * Stateless Func1 that maps a Pair through the fragment's static
 * _lambda$setupNotificationClickBindings$0 and returns whatever that method yields, using one
 * shared instance.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.android.common.Pair;

import rx.functions.Func1;

final /* synthetic */ class TrainingsFragment$$Lambda$2 implements Func1 {
  private static final TrainingsFragment$$Lambda$2 instance = new TrainingsFragment$$Lambda$2();

  private TrainingsFragment$$Lambda$2() {
  }

  public static Func1 lambdaFactory$() {
    return instance;
  }

  @Override
  public Object call(Object value) {
    return TrainingsFragment._lambda$setupNotificationClickBindings$0((Pair) value);
  }
}
