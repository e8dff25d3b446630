/*
 * Serves friends straight from the injected FriendRestApi, forwarding includeMe with no caching,
 * mapping or error handling of its own.
 */
package com.galdezo.goldenmanager.data.friends.repository.datastore;

import com.galdezo.goldenmanager.data.friends.entity.FriendsEntity;
import com.galdezo.goldenmanager.data.friends.net.FriendRestApi;

import rx.Observable;

/**
 * Cloud implementation for users and their friends.
 *
 */

public class CloudFriendDataStore implements FriendDataStore {

    private final FriendRestApi friendRestApi;

    public CloudFriendDataStore(FriendRestApi friendRestApi) {
        this.friendRestApi = friendRestApi;
    }

    @Override
    public Observable<FriendsEntity> friendsEntities(boolean includeMe) {
        // Errors and offline empty results reach the caller exactly as the rest api produced them.
        return this.friendRestApi.getFriends(includeMe);
    }
}
