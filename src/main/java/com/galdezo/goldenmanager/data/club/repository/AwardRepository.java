package com.galdezo.goldenmanager.data.club.repository;

import com.galdezo.goldenmanager.data.club.entity.AwardEntity;

import rx.Observable;

/**
 * Interface that represents a Repository for getting {@link AwardEntity} related data.
 */
public interface AwardRepository {

    /**
     * Get an {@link rx.Observable} which will emit a {@link AwardEntity}.
     *
     * @param awardId Award's id used to get award data.
     */
    Observable<AwardEntity> awardById(long awardId);
}
