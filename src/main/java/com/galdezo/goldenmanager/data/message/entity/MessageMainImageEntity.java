/*
 * Gson model for the main image, pairing its URL with an enabled value kept as a string rather
 * than a boolean.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class MessageMainImageEntity {

  @SerializedName("enabled") private String enabled;
  @SerializedName("url") private String url;

  public String getEnabled() {
    return enabled;
  }

  public String getUrl() {
    return url;
  }
}
