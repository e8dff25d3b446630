/*
 * Relays video and ingot-cost events through two static RxJava subjects shared by every instance,
 * and reports a watched video to the server. Producers call the static onVideoCompleted and
 * onIngotCostChange, and consumers subscribe through videoCompletedEvents or getIngotsCostChange.
 * Because these are PublishSubjects, a subscriber only sees events emitted after it subscribed.
 */
package com.galdezo.goldenmanager.monetization;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.manager.VideoManager;
import com.galdezo.goldenmanager.model.request.video.VideoEventRequest;
import com.galdezo.goldenmanager.util.RequestManager;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MonetizationViewModel extends BaseViewModel {

    /**
     * Static, so a result pushed from anywhere reaches subscribers of any view model instance.
     */
    private static final PublishSubject<MonetizationResultBundle> videoCompletedSubject = PublishSubject.create();
    private static final PublishSubject<Integer> ingotsCostChangeSubject = PublishSubject.create();

    public Observable<MonetizationResultBundle> videoCompletedEvents() {
        return videoCompletedSubject.asObservable();
    }

    public static Observable<Integer> getIngotsCostChange() {
        return ingotsCostChangeSubject.asObservable();
    }

    public static void onVideoCompleted(MonetizationResultBundle result) {
        videoCompletedSubject.onNext(result);
    }

    /**
     * Builds the request from VideoManager.videoLastId as it stands at call time, logs a failure
     * but still passes the error on, and maps each response to null so callers learn only that the
     * call finished.
     */
    public Observable<Void> sendVideoId(String videoType) {
        return RequestManager.performRequest(null,
                new VideoEventRequest(VideoManager.videoLastId, videoType),
                1115250615)
                .doOnError(throwable -> logError(throwable))
                .map(ignored -> null);
    }

    public static void onIngotCostChange(int ingots) {
        ingotsCostChangeSubject.onNext(ingots);
    }
}
