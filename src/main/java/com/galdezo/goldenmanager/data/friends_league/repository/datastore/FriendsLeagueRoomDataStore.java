/*
 * Contract for reading and changing friends-league rooms as RxJava streams, keyed by room id and
 * global account id.
 */
package com.galdezo.goldenmanager.data.friends_league.repository.datastore;

import com.galdezo.goldenmanager.data.friends_league.entity.CreateRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.JoinRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.RoomEntity;

import java.util.List;

import rx.Observable;

public interface FriendsLeagueRoomDataStore {

    Observable<List<RoomEntity>> getAll(String globalAccountId);

    Observable<RoomEntity> create(CreateRoomEntity createRoomEntity);

    Observable<RoomEntity> join(String roomId, JoinRoomEntity joinRoomEntity);

    Observable<RoomEntity> update(String roomId, RoomEntity roomEntity);

    /**
     * Signals only completion or failure; no room is returned after leaving.
     */
    Observable<Void> leave(String roomId, String globalAccountId);

    Observable<RoomEntity> get(String roomId);
}
