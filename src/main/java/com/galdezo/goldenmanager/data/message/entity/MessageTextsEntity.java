/*
 * Gson model for the title, body and button label of a message; each is null when the JSON omits
 * it, and Lombok adds toString.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class MessageTextsEntity {

  @SerializedName("title") private String title;
  @SerializedName("body") private String body;
  @SerializedName("button") private String button;

  public String getTitle() {
    return title;
  }

  public String getBody() {
    return body;
  }

  public String getButton() {
    return button;
  }
}
