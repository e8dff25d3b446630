/*
 * Keeps the application's server time in step by sending a heartbeat right away and then every 27
 * seconds until the completion observable emits. The start time of each request is stored in a
 * shared field. When a reply arrives, saveServerTime turns its seconds into milliseconds, adds
 * half the round trip and stores the result in BaseApplication.
 */
package com.galdezo.goldenmanager.init;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.model.response.application.HeartbeatResponse;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ServerTimeViewModel extends BaseViewModel {

  private long heartBeatRequestInit = 0;

  public Observable<Long> getHeartbeatPolling(Observable<Void> completionObservable) {
    // The first tick arrives 27 seconds after subscribing, and ticks that come while downstream is
    // busy are dropped rather than queued.
    return Observable.interval(27L, TimeUnit.SECONDS)
        .onBackpressureDrop()
        .takeUntil(completionObservable);
  }

  public void startHeartbeat(Observable<Void> completionObservable) {
    // One immediate heartbeat, then periodic polling until completion.
    Observable.concat(Observable.just(1), getHeartbeatPolling(completionObservable)).observeOn(
        Schedulers.computation())
        .doOnNext(i -> setHeartbeatRequestInit())
        .flatMap(i -> requestHeartbeat())
        .takeUntil(completionObservable)
        .subscribe(this::saveServerTime, this::logError,
            () -> Logger.d("HEARTBEAT", "serverTimeViewModel.stopHeartbeat();" + this));
  }

  private Observable<Double> requestHeartbeat() {
    return RequestManager.performRequest(null, null, 1117070415)
        .onErrorReturn(throwable -> null)
        .filter(r -> r != null)
        .map(r -> ((HeartbeatResponse) r).getTime());
  }

  public void setHeartbeatRequestInit() {
    this.heartBeatRequestInit = System.currentTimeMillis();
  }

  public void saveServerTime(double serverTime) {
    // The fraction of a second is cut before scaling, so 1500.7 becomes 1500000 ms, and a 400 ms
    // round trip then adds 200.
    long timeMillis = ((long) serverTime) * 1000;
    long heartBeatRequestFinishTime = System.currentTimeMillis();
    // Half the round trip approximates the delay since the server stamped the time.
    long requestTimeElapsed = (heartBeatRequestFinishTime - heartBeatRequestInit) / 2;
    BaseApplication.getInstance().setServerTime(timeMillis + requestTimeElapsed);
  }
}
