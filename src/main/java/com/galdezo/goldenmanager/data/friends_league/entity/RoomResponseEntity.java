package com.galdezo.goldenmanager.data.friends_league.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper class for a single room server response; also sent as the body of a room update.
 */
public class RoomResponseEntity {

    @SerializedName("room") private RoomEntity room;

    public RoomEntity getRoom() {
        return room;
    }

    public void setRoom(RoomEntity room) {
        this.room = room;
    }

    @Override
    public String toString() {
        return "RoomResponseEntity{" +
                "room=" + room +
                '}';
    }
}
