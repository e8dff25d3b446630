/*
 * Fetches the session user's offers and publishes them through a PublishSubject. getOffers builds
 * request parameters from the session's global user id and a fixed store value, performs the
 * request, and extracts the offer list from the response. It then emits exactly one list, which is
 * empty when the server returns none, or an error. Subscribe through offersObservable before
 * calling getOffers, because a PublishSubject does not replay items emitted before a subscription.
 */
package com.galdezo.goldenmanager.offers.viewmodel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.offers.model.Offer;
import com.galdezo.goldenmanager.offers.model.OffersResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class OffersViewModel extends BaseViewModel {
    private PublishSubject<List<Offer>> offersSubject = PublishSubject.create();


    public Observable<List<Offer>> offersObservable() {
        // Buffers emitted lists when a subscriber consumes them more slowly than they arrive.
        return offersSubject.asObservable().onBackpressureBuffer();
    }

    public void getOffers() {
        // The filter drops an empty list, then defaultIfEmpty supplies a fresh empty list, so
        // first() always has an item. Errors go to onError, which terminates the subject for all
        // its subscribers.
        requestOffers()
                .filter(offers -> !offers.isEmpty())
                .defaultIfEmpty(new ArrayList<>())
                .first()
                .subscribe(offersSubject::onNext, offersSubject::onError);
    }

    private static Observable<ArrayList<Offer>> requestOffers() {
        return getOffersParameters().flatMap(parameters ->
                RequestManager.performRequest(parameters, null, 111721105))
                .map(response -> ((OffersResponse) response).getOffers());
    }

    private static Observable<HashMap<String,List<String>>> getOffersParameters() {
        // Each map value is a one-element list, giving {"global_user_id": [id], "store":
        // ["google_play"]}. The session user is read here, when getOffers runs, not when the
        // Observable is subscribed.
        HashMap<String,List<String>> parameters = new HashMap<>();

        List<String> globalUserIdList = new ArrayList<>();
        long globalUserId = BaseApplication.getInstance().getGoldenSession().getUser().getGlobalUserId();
        globalUserIdList.add(String.valueOf(globalUserId));
        parameters.put("global_user_id", globalUserIdList);

        List<String> storeList = new ArrayList<>();
        storeList.add("google_play");
        parameters.put("store", storeList);

        return Observable.just(parameters);
    }
}
