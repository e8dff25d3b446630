package com.galdezo.goldenmanager.model.response.user;

import com.galdezo.goldenmanager.model.pojos.user.User;

import lombok.Getter;

/**
 * Response of the session creation: the session token and the logged user.
 */
@Getter
public class LoginResponse {

    private Session session;
    private User user;

    @Getter
    public static class Session {
        private String token;
    }
}
