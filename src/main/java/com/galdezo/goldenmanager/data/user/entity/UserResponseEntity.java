/*
 * Response wrapper that Gson fills from the user key; getUser returns null when that key is
 * absent.
 */
package com.galdezo.goldenmanager.data.user.entity;

import com.google.gson.annotations.SerializedName;

public class UserResponseEntity {
  @SerializedName("user") private UserEntity user;

  public UserEntity getUser() {
    return user;
  }

  @Override
  public String toString() {
    return "UserResponseEntity{" +
        "user=" + user +
        '}';
  }
}
