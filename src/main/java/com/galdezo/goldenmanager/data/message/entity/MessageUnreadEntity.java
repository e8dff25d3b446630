/*
 * Gson wrapper for the list of unread messages.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class MessageUnreadEntity {

  /**
   * Initialized empty so a response without a messages key yields an empty list rather than null.
   */
  @SerializedName("messages") private ArrayList<MessageEntity> messages = new ArrayList<>();

  public ArrayList<MessageEntity> getMessages() {
    return messages;
  }
}
