package com.galdezo.goldenmanager.data.friends.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class which contains the information about friends:
 * list of friend objects and list of users.
 */
public class FriendsEntity {

    /**
     * Friend entries and their users come in two separate lists.
     */
    @SerializedName("friends")
    private List<FriendEntity> friends;

    @SerializedName("users")
    private List<UserEntity> users;

    /**
     * Either list is null when its key is absent from the response.
     */
    public List<FriendEntity> getFriends() {
        return friends;
    }

    public List<UserEntity> getUsers() {
        return users;
    }
}
