/*
 * Gson model holding only a flash color string; Lombok supplies the no-argument constructor.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class MessageFlashEntity {

  @SerializedName("color") private String color;

  public String getColor() {
    return color;
  }
}
