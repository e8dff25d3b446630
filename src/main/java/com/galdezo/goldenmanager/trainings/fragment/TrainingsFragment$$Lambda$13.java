/*
 * Stateless Action1 that hands each received list to TrainingsManager.parseTrainings; it needs no
 * fragment, so lambdaFactory$ always returns the single shared instance.
 */
package com.galdezo.goldenmanager.trainings.fragment;

import com.galdezo.goldenmanager.trainings.TrainingsManager;

import java.util.ArrayList;

import rx.functions.Action1;

final /* synthetic */ class TrainingsFragment$$Lambda$13 implements Action1 {
  private static final TrainingsFragment$$Lambda$13 instance = new TrainingsFragment$$Lambda$13();

  private TrainingsFragment$$Lambda$13() {
  }

  public static Action1 lambdaFactory$() {
    return instance;
  }

  @Override
  public void call(Object value) {
    // A raw ArrayList cast, so the element types are not checked here.
    TrainingsManager.parseTrainings((ArrayList) value);
  }
}
