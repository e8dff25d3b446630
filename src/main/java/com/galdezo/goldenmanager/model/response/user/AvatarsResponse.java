/*
 * Carries the avatar list of a response; the getter hands back the stored list itself, not a copy,
 * so every caller shares and can change the same list.
 */
package com.galdezo.goldenmanager.model.response.user;

import com.galdezo.goldenmanager.model.pojos.user.Avatar;

import java.util.ArrayList;

/**
 * Entity for the avatars endpoint response
 */
public class AvatarsResponse {

    private ArrayList<Avatar> avatars;

    public AvatarsResponse() {
    }


    public ArrayList<Avatar> getAvatars() {
        return avatars;
    }
}
