/*
 * Loads purchasable coin packs and exchanges ingots for a pack through RequestManager, and reports
 * progress on a per-instance state stream. Pack selections go through a static subject shared by
 * all instances, so every command subscriber receives each selectCoinPack call.
 */
package com.galdezo.goldenmanager.shop.manager;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.model.pojos.shop.CoinPack;
import com.galdezo.goldenmanager.model.pojos.shop.MoneyExchange;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.request.shop.MoneyExchangeRequest;
import com.galdezo.goldenmanager.model.response.shop.CoinPacksResponse;
import com.galdezo.goldenmanager.model.response.user.WalletResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class MoneyStoreViewModel extends BaseViewModel {

  // Static Attributes
  private static final PublishSubject<CoinPack> selectCoinPackSubject = PublishSubject.create();
  // Attributes
  private final BehaviorSubject<State> stateSubject = BehaviorSubject.create();

  /**
   * @return Coin Packs available for purchase.
   */
  public Observable<ArrayList<CoinPack>> getCoinPacks() {
    // LOADING is pushed when the method is called, not when the result is subscribed.
    stateSubject.onNext(State.LOADING);
    // doOnEach fires on every notification, errors included, so DONE_LOADING can be pushed more
    // than once per request.
    return RequestManager.performRequest(null, null, 1311040515)
        .doOnEach(n -> stateSubject.onNext(State.DONE_LOADING))
        .map(response -> (CoinPacksResponse) response)
        .map(CoinPacksResponse::getCoinPacks);
  }

  /**
   * @param pack Pack to be exchanged with Ingots.
   * @return The new Wallets
   */
  public Observable<ArrayList<Wallet>> exchangeIngotsForMoney(CoinPack pack) {
    stateSubject.onNext(State.LOADING);
    // The check emits once if the session wallet holds at least the price, and errors otherwise.
    // That error passes through flatMap, so the exchange request is then never subscribed.
    Observable<Void> ingotsAvailableObservable =
        new WalletViewModel().availableIngotsForTransaction(pack.getPrice());
    Observable<?> requestObservable = RequestManager.performRequest(null, new MoneyExchangeRequest(
        new MoneyExchange(pack.getId())), 926060415);

    return ingotsAvailableObservable.flatMap(aVoid -> requestObservable)
        .doOnEach(n -> stateSubject.onNext(State.DONE_LOADING))
        .map(wallets -> (WalletResponse) wallets)
        .map(WalletResponse::getWallets);
  }

  // Static Methods
  public static void selectCoinPack(CoinPack coinPack) {
    selectCoinPackSubject.onNext(coinPack);
  }

  //Observables
  public Observable<State> stateObservable() {
    return stateSubject.asObservable();
  }

  public Observable<CoinPack> selectCoinPackCommand() {
    // Each subscriber gets its own window: the first selection passes, and any others within the
    // next 2 seconds are dropped.
    return selectCoinPackSubject.asObservable().throttleFirst(2, TimeUnit.SECONDS);
  }

  public enum State {
    LOADING, DONE_LOADING, NOT_ENOUGH_INGOTS
  }
}
