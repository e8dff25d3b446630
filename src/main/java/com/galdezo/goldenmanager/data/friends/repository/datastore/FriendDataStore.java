package com.galdezo.goldenmanager.data.friends.repository.datastore;

import com.galdezo.goldenmanager.data.friends.entity.FriendsEntity;

import rx.Observable;

/**
 * Interface for data store (user friends) implementation.
 *
 */

public interface FriendDataStore {

    /**
     * Get a {@link Observable} which will emit a user friends list.
     * @param includeMe whether the current user is included in the result
     * @return {@link Observable} that emits a {@link FriendsEntity}
     */
    Observable<FriendsEntity> friendsEntities(boolean includeMe);
}
