package com.galdezo.goldenmanager.data.friends.repository;

import com.galdezo.goldenmanager.data.friends.entity.FriendsEntity;

import rx.Observable;

/**
 * Specification Pattern implementation for friends requests.
 *
 */

public interface FriendRepository {

    /**
     * includeMe is sent unchanged as the include_me query parameter.
     */
    Observable<FriendsEntity> friends(boolean includeMe);
}
