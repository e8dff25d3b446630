/*
 * Contract for sources of the guide market response, exposed as an RxJava Observable.
 */
package com.galdezo.goldenmanager.data.guides.repository.datastore;

import com.galdezo.goldenmanager.data.guides.entity.GuideMarketResponseEntity;

import rx.Observable;

public interface GuideMarketDataStore {

    Observable<GuideMarketResponseEntity> getFakeAuctions();

}
