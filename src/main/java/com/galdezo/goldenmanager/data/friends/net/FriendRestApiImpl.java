/*
 * Fetches the user's friends over HTTP by building a Retrofit proxy of FriendRestApi from the base
 * class's adapter and delegating to it. With no connection it returns an Observable that completes
 * without emitting. Any exception thrown while the call is set up becomes an error Observable
 * instead of escaping to the caller.
 */
package com.galdezo.goldenmanager.data.friends.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.data.friends.entity.FriendsEntity;

import retrofit.http.Query;

import rx.Observable;

/**
 * Rest api implementation for obtain friends information.
 *
 */

public class FriendRestApiImpl extends BaseRestApiImpl implements FriendRestApi {

    public FriendRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
        super(context, onDebug, disableSSL);
    }

    @Override
    public Observable<FriendsEntity> getFriends(@Query("include_me") boolean includeMe) {
        try {
            // A new proxy is built on every call, and Retrofit takes the path and the include_me
            // query from the interface's annotations, not from this override.
            FriendRestApi friendRestApi = getRestAdapter().create(FriendRestApi.class);
            return isThereInternetConnection() ? friendRestApi.getFriends(includeMe)
                    : Observable.<FriendsEntity>empty();
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

}
