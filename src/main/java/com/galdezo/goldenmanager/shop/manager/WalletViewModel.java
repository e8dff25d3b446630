package com.galdezo.goldenmanager.shop.manager;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.error.NotEnoughIngotsError;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class WalletViewModel extends BaseViewModel {

  /**
   * Utility method to have a reactive way to check if the user has enough ingots to perform a
   * transaction.
   *
   * @param price The price required to perform the transaction.
   * @return Observable with a single value if all is good, or error otherwise.
   */
  public Observable<Void> availableIngotsForTransaction(long price) {
    // A BehaviorSubject keeps the value or the error, so late subscribers still get the outcome.
    BehaviorSubject<Void> availableSubject = BehaviorSubject.create();
    // The balance is read once when this is called, not when the result is subscribed.
    long availableIngots = BaseApplication.getInstance()
        .getGoldenSession()
        .getWallet()
        .getAvailableIngots();
    // An equal balance is enough: 100 ingots cover a price of 100.
    if (availableIngots >= price) {
      availableSubject.onNext(null);
    } else {
      availableSubject.onError(new NotEnoughIngotsError());
    }
    return availableSubject.asObservable();
  }
}
