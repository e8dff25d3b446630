/*
 * Serves award lookups directly from the cloud data store, with no cache or local source in
 * between.
 */
package com.galdezo.goldenmanager.data.club.repository;

import com.galdezo.goldenmanager.data.club.entity.AwardEntity;
import com.galdezo.goldenmanager.data.club.repository.datasource.AwardDataStoreFactory;

import rx.Observable;

/**
 * {@link AwardRepository} for retrieving award data.
 */
public class AwardDataRepository implements AwardRepository {

    private final AwardDataStoreFactory dataStoreFactory;

    public AwardDataRepository(AwardDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override public Observable<AwardEntity> awardById(long awardId) {
        // Asks the factory for a new cloud store, and with it a new REST client, on every call.
        return dataStoreFactory.createCloudDataStore().awardById(awardId);
    }
}
