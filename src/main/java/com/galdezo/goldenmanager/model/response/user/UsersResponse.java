/*
 * Response body carrying a list of users; the list starts empty instead of null.
 */
package com.galdezo.goldenmanager.model.response.user;

import com.galdezo.goldenmanager.model.pojos.user.User;

import java.util.ArrayList;

import lombok.Getter;

@Getter
public class UsersResponse {
    private ArrayList<User> users = new ArrayList<>();
}
