/*
 * Implements the room endpoints by building a Retrofit proxy of FriendsLeagueRoomRestApi from the
 * base class's adapter on every call and delegating to it. Every method follows the same shape.
 * With no connection it returns an Observable that completes without emitting, and an exception
 * thrown while the adapter or proxy is built becomes an error Observable instead of a thrown
 * exception. Only join translates HTTP failures, through mapException, into the room exceptions;
 * errors from the other calls reach subscribers as Retrofit produced them.
 */
package com.galdezo.goldenmanager.data.friends_league.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.data.friends_league.entity.CreateRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.JoinRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.RoomListEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.RoomResponseEntity;

import retrofit.RetrofitError;
import retrofit.http.Query;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rest api implementation for friends league rooms.
 *
 */

public class FriendsLeagueRoomRestApiImpl extends BaseRestApiImpl implements
        FriendsLeagueRoomRestApi {

    public FriendsLeagueRoomRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
        super(context, onDebug, disableSSL);
    }

    @Override
    public Observable<RoomResponseEntity> get(@Query(value = "room_id") String roomId) {
        try {
            FriendsLeagueRoomRestApi leagueRoomRestApi =
                    getRestAdapter().create(FriendsLeagueRoomRestApi.class);
            // Offline, subscribers see completion with no item and no error, so callers have to
            // treat a missing room as that case.
            return (isThereInternetConnection()) ? leagueRoomRestApi.get(roomId)
                    : Observable.<RoomResponseEntity>empty();
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<RoomListEntity> getAll(@Query(value = "account_id") String globalAccountId) {
        try {
            FriendsLeagueRoomRestApi leagueRoomRestApi =
                    getRestAdapter().create(FriendsLeagueRoomRestApi.class);
            // Same offline rule: no RoomListEntity is emitted, not even an empty one.
            return (isThereInternetConnection()) ? leagueRoomRestApi.getAll(globalAccountId)
                    : Observable.<RoomListEntity>empty();
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    @Override public Observable<RoomResponseEntity> create(CreateRoomEntity createRoomEntity) {
        try {
            FriendsLeagueRoomRestApi leagueRoomRestApi =
                    getRestAdapter().create(FriendsLeagueRoomRestApi.class);
            // Connectivity is checked when this method is called, but Retrofit sends the request
            // only on subscription, so a connection lost in between surfaces as a RetrofitError.
            return (isThereInternetConnection()) ? leagueRoomRestApi.create(createRoomEntity)
                    : Observable.<RoomResponseEntity>empty();
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<RoomResponseEntity> join(String roomid, JoinRoomEntity joinRoomEntity) {
        try {
            FriendsLeagueRoomRestApi leagueRoomRestApi =
                    getRestAdapter().create(FriendsLeagueRoomRestApi.class);
            // The error handler wraps only the network Observable, because the offline branch has
            // no error to map.
            return (isThereInternetConnection()) ? leagueRoomRestApi.join(roomid, joinRoomEntity)
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends RoomResponseEntity>>() {
                        @Override
                        public Observable<? extends RoomResponseEntity> call(Throwable throwable) {
                            // The failure is replaced by the mapped one, so join subscribers get
                            // DifferentTimeZoneException, RoomNoLongerAvailableException,
                            // UnsupportedOperationException or the original error.
                            return mapException(throwable);
                        }
                    })
                    : Observable.<RoomResponseEntity>empty();
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    @Override public Observable<RoomResponseEntity> update(String roomId, RoomResponseEntity roomEntity) {
        try {
            FriendsLeagueRoomRestApi leagueRoomRestApi =
                    getRestAdapter().create(FriendsLeagueRoomRestApi.class);
            // update sends roomEntity as the PUT body to the room's own path, and its errors are
            // not mapped.
            return (isThereInternetConnection()) ? leagueRoomRestApi.update(roomId, roomEntity)
                    : Observable.<RoomResponseEntity>empty();
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    @Override public Observable<Void> leave(String roomId, String globalAccountId) {
        try {
            FriendsLeagueRoomRestApi leagueRoomRestApi =
                    getRestAdapter().create(FriendsLeagueRoomRestApi.class);
            // Errors from leave also pass through unmapped, unlike join on the same path.
            return (isThereInternetConnection()) ? leagueRoomRestApi.leave(roomId, globalAccountId)
                    : Observable.<Void>empty();
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    /**
     * Turns a failed join into an error Observable. For a RetrofitError that has a response, 422
     * becomes DifferentTimeZoneException, 404 becomes RoomNoLongerAvailableException, and any
     * other status becomes UnsupportedOperationException. For example, a 500 on join reaches the
     * subscriber as UnsupportedOperationException, with no cause or message from the original
     * error. The method is final and package-private, so classes in this package can call it.
     */
    final Observable<? extends RoomResponseEntity> mapException(Throwable throwable) {
        if (throwable instanceof RetrofitError) {
            // Network errors carry no response; pass them through unchanged
            if (((RetrofitError) throwable).getResponse() == null) {
                return Observable.error(throwable);
            }
            // Only RetrofitErrors that carry an HTTP response reach this status check.
            int statusCode = ((RetrofitError) throwable).getResponse().getStatus();
            if (statusCode == 422) {
                return Observable.error(new DifferentTimeZoneException());
            } else if (statusCode == 404) {
                return Observable.error(new RoomNoLongerAvailableException());
            } else {
                return Observable.error(new UnsupportedOperationException());
            }
        } else {
            // Failures other than RetrofitError are passed on unchanged.
            return Observable.error(throwable);
        }
    }
}
