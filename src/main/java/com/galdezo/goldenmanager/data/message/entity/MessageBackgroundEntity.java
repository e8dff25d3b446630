/*
 * Gson model for a message background with a type, an image URL read from the image_url key, and a
 * color; Lombok adds toString over all three.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class MessageBackgroundEntity {

  @SerializedName("type") private String type;
  @SerializedName("image_url") private String url;
  @SerializedName("color") private String color;

  public String getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public String getColor() {
    return color;
  }
}
