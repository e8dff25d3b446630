/*
 * Gson model for a message's action: its type, a target read from the JSON url key, and
 * parameters.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

public class MessageActionEntity {

  @SerializedName("type") private String type;
  @SerializedName("url") private String action;
  /**
   * Stays non-null when the JSON lacks a params key, because Gson keeps this initializer's value.
   */
  @SerializedName("params") private String params = "";

  public String getType() {
    return type;
  }

  public String getAction() {
    return action;
  }

  public String getParams() {
    return params;
  }
}
