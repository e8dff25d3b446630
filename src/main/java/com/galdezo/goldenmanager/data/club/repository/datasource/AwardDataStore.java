package com.galdezo.goldenmanager.data.club.repository.datasource;

import com.galdezo.goldenmanager.data.club.entity.AwardEntity;

import rx.Observable;

/**
 * Source of award data. Implementations decide where an award is fetched from.
 */
public interface AwardDataStore {

    /**
     * Get an {@link Observable} which will emit a {@link AwardEntity}.
     *
     * @param awardId The award's id used to get award data.
     */
    Observable<AwardEntity> awardById(long awardId);
}
