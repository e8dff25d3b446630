/*
 * Fetches one award through the REST API and unwraps it from the response envelope, so callers
 * receive a bare AwardEntity.
 */
package com.galdezo.goldenmanager.data.club.repository.datasource;

import com.galdezo.goldenmanager.data.club.entity.AwardEntity;
import com.galdezo.goldenmanager.data.club.entity.response.AwardResponseEntity;
import com.galdezo.goldenmanager.data.club.net.AwardRestApi;

import rx.Observable;
import rx.functions.Func1;

/**
 * {@link AwardDataStore} implementation based on connections to the api (Cloud).
 */
public class CloudAwardDataStore implements AwardDataStore {

    private final AwardRestApi restApi;

    public CloudAwardDataStore(AwardRestApi restApi) {
        this.restApi = restApi;
    }

    @Override public Observable<AwardEntity> awardById(long awardId) {
        // The numeric id becomes the awardId path segment through String.valueOf; for example, 42
        // requests /api/awards/42.
        return restApi.getAwardById(String.valueOf(awardId))
                .map(new Func1<AwardResponseEntity, AwardEntity>() {
                    @Override public AwardEntity call(AwardResponseEntity response) {
                        // This yields null when the JSON had no award key. An error from the REST
                        // call skips this map and passes straight to the subscriber.
                        return response.getAward();
                    }
                });
    }
}
