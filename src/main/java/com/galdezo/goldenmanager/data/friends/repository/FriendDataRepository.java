/*
 * Answers friends requests by asking the factory for a new cloud data store on every call and
 * returning that store's Observable unchanged. Each request therefore ends in a fresh REST call,
 * and nothing is cached at this level.
 */
package com.galdezo.goldenmanager.data.friends.repository;

import com.galdezo.goldenmanager.data.friends.entity.FriendsEntity;
import com.galdezo.goldenmanager.data.friends.repository.datastore.FriendDataStore;
import com.galdezo.goldenmanager.data.friends.repository.datastore.FriendDataStoreFactory;

import rx.Observable;

/**
 * Repository implementation
 *
 */

public class FriendDataRepository implements FriendRepository {

    private final FriendDataStoreFactory friendDataStoreFactory;

    public FriendDataRepository(FriendDataStoreFactory friendDataStoreFactory) {
        this.friendDataStoreFactory = friendDataStoreFactory;
    }

    @Override
    public Observable<FriendsEntity> friends(boolean includeMe) {
        // No local store is consulted, and includeMe passes straight through to the network layer.
        FriendDataStore cloudDataStore = this.friendDataStoreFactory.createCloudDataStore();
        return cloudDataStore.friendsEntities(includeMe);
    }

}
