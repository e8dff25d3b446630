/*
 * Request body for creating a room. Gson writes the name, account id and timezone under the
 * snake_case keys in the annotations. The fields have only setters, so callers fill the object
 * before passing it to the create call, and any field left unset stays null.
 */
package com.galdezo.goldenmanager.data.friends_league.entity;

import com.google.gson.annotations.SerializedName;

/**
 * DataLayer POJO for {@link com.galdezo.goldenmanager.domain.friends_league.Room} entity.
 *
 */
public class CreateRoomEntity {

    @SerializedName("name") private String name;
    @SerializedName("account_id") private String accountId;
    @SerializedName("timezone") private String timezone;

    public void setName(String name) {
        this.name = name;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        return "CreateRoomEntity{" +
                "name='" + name + '\'' +
                ", accountId='" + accountId + '\'' +
                ", timezone='" + timezone + '\'' +
                '}';
    }
}
