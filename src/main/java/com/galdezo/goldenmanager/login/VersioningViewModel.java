package com.galdezo.goldenmanager.login;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.model.pojos.GoldenVersion;
import com.galdezo.goldenmanager.util.RequestManager;

import rx.Observable;
import rx.subjects.PublishSubject;

public class VersioningViewModel extends BaseViewModel {

  private PublishSubject<Integer> versionStatusSubject = PublishSubject.create();

  public Observable<Integer> versionStatus() {
    // The buffer holds statuses until a slow subscriber asks for them.
    return versionStatusSubject.asObservable().onBackpressureBuffer();
  }

  public void initVersionStatus() {
    Observable<Integer> observable = getAppVersion().map(this::getVersionStatus);
    // Each call sends a new request. An error ends the current subscribers, and a new subject
    // takes the later values, so a subscriber that subscribes again still receives them.
    observable.subscribe(versionStatusSubject::onNext, this::publishError);
  }

  private void publishError(Throwable error) {
    PublishSubject<Integer> failedSubject = versionStatusSubject;
    versionStatusSubject = PublishSubject.create();
    failedSubject.onError(error);
  }

  private Observable<GoldenVersion> getAppVersion() {
    return RequestManager.performRequest(null, null, 105104114)  //Request the app version
        .map(response -> (GoldenVersion) response);
  }

  /**
   * Compares the server versions with this build's version code (11303):
   * 2 = not supported, 3 = update available, 1 = ok.
   */
  final int getVersionStatus(GoldenVersion goldenVersion) {
    // The minimum is checked first, so a required update wins over an optional one: minimum
    // "11200" with latest "11400" gives 3. A non-numeric string makes parseInt throw.
    if (Integer.parseInt(goldenVersion.getMinimumPlayableVersion()) > 11303) {
      return 2;
    } else if (Integer.parseInt(goldenVersion.getLatestVersion()) > 11303) {
      return 3;
    } else {
      return 1;
    }
  }
}
