/*
 * Cloud-backed room store that forwards each room operation to the REST API and unwraps the
 * response envelopes, so callers receive plain room entities. Every method returns the API's
 * Observable, mapped where needed, so work starts only on subscription. Failures from the API
 * reach subscribers unchanged as Observable errors.
 */
package com.galdezo.goldenmanager.data.friends_league.repository.datastore;

import com.galdezo.goldenmanager.data.friends_league.entity.CreateRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.JoinRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.RoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.RoomListEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.RoomResponseEntity;
import com.galdezo.goldenmanager.data.friends_league.net.FriendsLeagueRoomRestApi;

import java.util.List;

import rx.Observable;

public class CloudFriendsLeagueRoomDataStore implements FriendsLeagueRoomDataStore {

    private final FriendsLeagueRoomRestApi leagueRoomRestApi;

    /**
     * Construct a {@link FriendsLeagueRoomDataStore} based on a connection to the api (Cloud).
     */
    public CloudFriendsLeagueRoomDataStore(FriendsLeagueRoomRestApi leagueRoomRestApi) {
        this.leagueRoomRestApi = leagueRoomRestApi;
    }

    /**
     * Each emitted room list wrapper is reduced to its rooms list, so subscribers never see the
     * wrapper itself.
     */
    @Override public Observable<List<RoomEntity>> getAll(String globalAccountId) {
        return leagueRoomRestApi
                .getAll(globalAccountId)
                .map(RoomListEntity::getRooms);
    }

    @Override public Observable<RoomEntity> create(CreateRoomEntity createRoomEntity) {
        return leagueRoomRestApi
                .create(createRoomEntity)
                .map(RoomResponseEntity::getRoom);
    }

    @Override public Observable<RoomEntity> join(String roomId, JoinRoomEntity joinRoomEntity) {
        return leagueRoomRestApi
                .join(roomId, joinRoomEntity)
                .map(RoomResponseEntity::getRoom);
    }

    /**
     * The API expects the room wrapped in the same envelope type it returns, so the entity is
     * boxed before sending and unboxed from the reply.
     */
    @Override public Observable<RoomEntity> update(String roomId, RoomEntity roomEntity) {
        RoomResponseEntity responseEntity = new RoomResponseEntity();
        responseEntity.setRoom(roomEntity);
        return leagueRoomRestApi
                .update(roomId, responseEntity)
                .map(RoomResponseEntity::getRoom);
    }

    /**
     * Passed through unmapped: the API gives no body for leaving, only completion or error.
     */
    @Override public Observable<Void> leave(String roomId, String globalAccountId) {
        return leagueRoomRestApi.leave(roomId, globalAccountId);
    }

    @Override public Observable<RoomEntity> get(String roomId) {
        return leagueRoomRestApi
                .get(roomId)
                .map(RoomResponseEntity::getRoom);
    }
}
