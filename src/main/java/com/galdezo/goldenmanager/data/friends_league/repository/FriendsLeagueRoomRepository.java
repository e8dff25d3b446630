/*
 * Contract for friends-league room access: listing an account's rooms, creating, joining, leaving
 * and updating rooms, and a stream of changed rooms.
 */
package com.galdezo.goldenmanager.data.friends_league.repository;

import com.galdezo.goldenmanager.data.friends_league.entity.CreateRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.JoinRoomEntity;
import com.galdezo.goldenmanager.data.friends_league.entity.RoomEntity;

import java.util.List;

import rx.Observable;

public interface FriendsLeagueRoomRepository {
    Observable<List<RoomEntity>> getAll(String globalAccountId);

    Observable<RoomEntity> create(CreateRoomEntity createRoomEntity);

    Observable<RoomEntity> join(String id, JoinRoomEntity joinRoomEntity);

    Observable<Void> leave(String id, String globalAccountId);

    Observable<Void> update(RoomEntity data);

    /**
     * In the data implementation, emits rooms reloaded after a revalidation.
     */
    Observable<RoomEntity> changed();
}
