/*
 * Wrapper that Gson fills from the "rooms" array of the room list response. The list starts empty,
 * so a response without that key yields an empty list rather than null.
 */
package com.galdezo.goldenmanager.data.friends_league.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class for room list server response.
 *
 */
public class RoomListEntity {

    @SerializedName("rooms") private List<RoomEntity> rooms = new ArrayList<>();

    public List<RoomEntity> getRooms() {
        // The list itself is returned, not a copy, so changes made by the caller alter this
        // wrapper.
        return this.rooms;
    }

    @Override
    public String toString() {
        return "RoomListEntity{" +
                "rooms=" + rooms +
                '}';
    }
}
