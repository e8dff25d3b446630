/*
 * Gives callers the guide market auctions stream. Each call asks the factory for a new cloud data
 * store and delegates to it, so no store is kept between calls.
 */
package com.galdezo.goldenmanager.data.guides.repository;

import com.galdezo.goldenmanager.data.guides.entity.GuideMarketResponseEntity;
import com.galdezo.goldenmanager.data.guides.repository.datastore.GuideMarketDataStore;
import com.galdezo.goldenmanager.data.guides.repository.datastore.GuideMarketDataStoreFactory;

import rx.Observable;

public class GuideMarketDataRepository {

    private final GuideMarketDataStoreFactory guideMarketDataStoreFactory;

    public GuideMarketDataRepository(GuideMarketDataStoreFactory guideMarketDataStoreFactory) {
        this.guideMarketDataStoreFactory = guideMarketDataStoreFactory;
    }

    public Observable<GuideMarketResponseEntity> getFakeAuctions (){
        // A store is built per request rather than held in a field, so each call picks up whatever
        // the factory creates at that moment.
        GuideMarketDataStore dataStore = this.guideMarketDataStoreFactory.createCloudDataStore();
        return dataStore.getFakeAuctions();
    }
}
