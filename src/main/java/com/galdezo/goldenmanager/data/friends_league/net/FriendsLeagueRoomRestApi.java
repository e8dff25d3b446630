/*
 * Retrofit description of the room endpoints: listing an account's rooms, and fetching, creating,
 * joining, updating and leaving a room, each returning an Observable of the parsed response.
 */
package com.galdezo.goldenmanager.data.friends_league.net;

import com.galdezo.goldenmanager.data.friends_league.entity.CreateRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.JoinRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.RoomListEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.RoomResponseEntity;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * RestApi for friends league calls.
 *
 */

public interface FriendsLeagueRoomRestApi {

    /**
     * Rooms are listed for the account sent as the account_id query parameter.
     */
    @GET("/api/rooms")
    Observable<RoomListEntity> getAll(@Query("account_id") String globalAccountId);

    @GET("/api/rooms/{room_id}")
    Observable<RoomResponseEntity> get(@Path("room_id") String roomId);

    @POST("/api/rooms")
    Observable<RoomResponseEntity> create(@Body CreateRoomEntity createRoomEntity);

    /**
     * Join and leave share the /join path and differ only by HTTP method; join sends the account
     * and timezone in the body.
     */
    @PUT("/api/rooms/{room_id}/join")
    Observable<RoomResponseEntity> join(@Path("room_id") String roomId,
            @Body JoinRoomEntity joinRoomEntity);

    /**
     * An update's body is a RoomResponseEntity, the same type the other room calls return.
     */
    @PUT("/api/rooms/{room_id}")
    Observable<RoomResponseEntity> update(@Path("room_id") String roomId, @Body RoomResponseEntity roomEntity);

    /**
     * Leave sends no body, so the account id travels as a query parameter, and there is no
     * response content to parse.
     */
    @DELETE("/api/rooms/{room_id}/join")
    Observable<Void> leave(@Path("room_id") String roomId,
            @Query("account_id") String globalAccountId);

}
