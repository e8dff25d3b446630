/*
 * Wraps one avatar id string, which Gson maps to and from the JSON key avatar_id.
 */
package com.galdezo.goldenmanager.model.pojos;

import com.google.gson.annotations.SerializedName;

public class UserAvatar {

    @SerializedName("avatar_id")
    private String avatarId;

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

}
