/*
 * Request body for joining a room, carrying the joining account's id and timezone. When the server
 * answers a join with 422, FriendsLeagueRoomRestApiImpl turns that into
 * DifferentTimeZoneException.
 */
package com.galdezo.goldenmanager.data.friends_league.entity;

import com.google.gson.annotations.SerializedName;

/**
 * DataLayer POJO for {@link com.galdezo.goldenmanager.domain.friends_league.Room} entity.
 *
 */
public class JoinRoomEntity {

    @SerializedName("account_id") private String accountId;
    @SerializedName("timezone") private String timezone;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        return "JoinRoomEntity{" +
                "accountId='" + accountId + '\'' +
                ", timezone='" + timezone + '\'' +
                '}';
    }
}
