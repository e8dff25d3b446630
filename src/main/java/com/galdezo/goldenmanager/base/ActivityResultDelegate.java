/*
 * Process-wide singleton that republishes activity results as an Rx stream. A host forwards
 * onActivityResult, and subscribers of activityResult receive each result wrapped with its codes
 * and intent.
 */
package com.galdezo.goldenmanager.base;

import android.content.Intent;

import com.galdezo.goldenmanager.model.pojos.ActivityResult;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ActivityResultDelegate {
  /**
   * A PublishSubject replays nothing, so results forwarded before a subscription are lost to that
   * subscriber.
   */
  private PublishSubject<ActivityResult> activityResultSubject = PublishSubject.create();

  private static ActivityResultDelegate instance = null;

  public Observable<ActivityResult> activityResult() {
    return activityResultSubject.asObservable().onBackpressureBuffer();
  }

  private static void initialize() {
    if (instance != null) {
      throw new IllegalStateException("Extra call to initialize()");
    }

    instance = new ActivityResultDelegate();
  }

  public synchronized static ActivityResultDelegate getInstance() {
    if (instance == null) {
      initialize();
    }
    return instance;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    activityResultSubject.onNext(new ActivityResult(requestCode, resultCode, data));
  }
}
