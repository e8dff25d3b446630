/*
 * Fetches the ingot packages offered for the Google Play store and hands them to observers.
 * getIngotPackages builds the request parameters, runs the request through RequestManager, unwraps
 * the package list and pushes it, or the error, into ingotsSubject, which views read through
 * ingotsObservable.
 */
package com.galdezo.goldenmanager.store.ingot;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.store.ingot.model.IngotPackage;
import com.galdezo.goldenmanager.store.ingot.model.IngotPackagesResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class IngotPackagesViewModel extends BaseViewModel {
    /**
     * A PublishSubject delivers only lists emitted after subscription, so subscribe to
     * ingotsObservable before calling getIngotPackages; once onError is called the subject is
     * terminated and later results are dropped.
     */
    private PublishSubject<List<IngotPackage>> ingotsSubject = PublishSubject.create();

    public Observable<List<IngotPackage>> ingotsObservable() {
        return ingotsSubject.asObservable().onBackpressureBuffer();
    }

    public void getIngotPackages() {
        // An empty list is filtered out and defaultIfEmpty then emits a new empty list, so each
        // call yields one list, the first non-empty one, or an error.
        final Observable<ArrayList<IngotPackage>> listObservable =
                requestIngotPackages()
                        .filter(ingots -> !ingots.isEmpty())
                        .defaultIfEmpty(new ArrayList<>())
                        .first();

        listObservable.subscribe(ingots -> ingotsSubject.onNext(ingots), error -> ingotsSubject.onError(error));
    }

    private static Observable<ArrayList<IngotPackage>> requestIngotPackages() {
        return getOffersParameters()
                .flatMap(parameters -> RequestManager.performRequest(parameters, null, 1231245243))
                .map(response -> ((IngotPackagesResponse) response).getIngots());
    }

    private static Observable<HashMap<String, List<String>>> getOffersParameters() {
        HashMap<String, List<String>> parameters = new HashMap<>();
        final List<String> value = new ArrayList<>();
        value.add("google_play");

        parameters.put("store", value);
        return Observable.just(parameters);
    }
}
