/*
 * Gson model naming message ids, an account and a read flag, built through the Lombok all-args
 * constructor in field order: ids, accountId, read.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

@Getter
@AllArgsConstructor
@ToString
public class MessagesMarkedReadEntity {

  @SerializedName("ids") private List<String> ids;
  @SerializedName("account_id") private String accountId;
  @SerializedName("read") private boolean read;
}
