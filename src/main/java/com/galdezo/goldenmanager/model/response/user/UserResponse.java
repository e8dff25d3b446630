/*
 * Response body that carries a single user in its user field.
 */
package com.galdezo.goldenmanager.model.response.user;

import com.galdezo.goldenmanager.model.pojos.user.User;

import lombok.Getter;

@Getter
public class UserResponse {
    private User user;
}
