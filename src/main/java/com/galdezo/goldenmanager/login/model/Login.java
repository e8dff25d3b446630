/*
 * Serializable holder for a login reply's endpoint and message. Only the endpoint has a getter;
 * the message is exposed just through toString, which prints both values under a FacebookLogin
 * label.
 */
package com.galdezo.goldenmanager.login.model;

import java.io.Serializable;

public class Login implements Serializable {

    private String endpoint;
    private String message;

    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public String toString() {
        return "FacebookLogin{" +
                "endpoint='" + endpoint + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
