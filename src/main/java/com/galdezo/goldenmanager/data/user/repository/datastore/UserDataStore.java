package com.galdezo.goldenmanager.data.user.repository.datastore;

import com.galdezo.goldenmanager.data.user.entity.UserEntity;

import rx.Observable;

/**
 * Interface that represents a datastore. Allows to connect the data layer to the domain layer agnostically from implementation.
 * Every datastore must implement this interface
 */

public interface UserDataStore {

    /**
     * Get an {@link Observable} which will emit a {@link UserEntity} by user id.
     *
     * @param userId the id of the user being fetched
     */

    Observable<UserEntity> getUser(String userId);

}
