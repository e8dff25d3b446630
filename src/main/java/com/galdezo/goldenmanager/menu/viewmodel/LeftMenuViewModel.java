/*
 * Relays drawer commands and events through static PublishSubjects, so every instance shares them.
 * An event sent from one instance reaches subscribers obtained from any other instance.
 */
package com.galdezo.goldenmanager.menu.viewmodel;

import com.galdezo.goldenmanager.base.BaseViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LeftMenuViewModel extends BaseViewModel {

  private static PublishSubject<Void> closeDrawerCommand = PublishSubject.create();
  private static PublishSubject<Void> onDrawerClosedCommand = PublishSubject.create();
  private static PublishSubject<Void> onDrawerOpenedCommand = PublishSubject.create();

  public void closeDrawer() {
    // A PublishSubject delivers only to current subscribers, so a close request sent before anyone
    // subscribes is lost. Null is the only value a Void can carry.
    closeDrawerCommand.onNext(null);
  }

  public void openDrawer() {
    onDrawerOpenedCommand.onNext(null);
  }

  public Observable<Void> getCloseDrawerObservable() {
    return closeDrawerCommand.asObservable();
  }

  public void onDrawerClosed() {
    onDrawerClosedCommand.onNext(null);
  }

  public Observable<Void> getOnDrawerClosedObservable() {
    return onDrawerClosedCommand.asObservable();
  }
}
