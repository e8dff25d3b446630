/*
 * Gson model for a prize badge with an enabled flag and int ingot and money amounts, which are
 * false or 0 when missing from the JSON.
 */
package com.galdezo.goldenmanager.data.message.entity;

import com.google.gson.annotations.SerializedName;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class MessagePrizeBadgeEntity {

  @SerializedName("enabled") private boolean enabled;
  @SerializedName("ingots") private int ingots;
  @SerializedName("money") private int money;

  public boolean isEnabled() {
    return enabled;
  }

  public int getIngots() {
    return ingots;
  }

  public int getMoney() {
    return money;
  }
}
