package com.galdezo.goldenmanager.data.friends.net;

import com.galdezo.goldenmanager.data.friends.entity.FriendsEntity;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * RestApi for friends calls.
 *
 */

public interface FriendRestApi {

    /**
     * Get user's friends.
     * @param includeMe whether the current user is included in the result
     * @return {@link com.galdezo.goldenmanager.data.friends.entity.FriendsEntity} object.
     *
     */
    @GET("/api/friends")
    Observable<FriendsEntity> getFriends(
            @Query("include_me") boolean includeMe);
}
