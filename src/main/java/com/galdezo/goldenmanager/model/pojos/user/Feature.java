/*
 * Gson model of a feature flag: an id plus an active state read from the JSON key status.
 */
package com.galdezo.goldenmanager.model.pojos.user;

import com.google.gson.annotations.SerializedName;

public class Feature {

  @SerializedName("id")
  private String id;
  @SerializedName("status")
  private boolean active;

  @Override public String toString() {
    return "Feature(id=" + this.getId() + ", active=" + this.isActive() + ")";
  }

  public String getId() {
    return id;
  }

  public boolean isActive() {
    return active;
  }
}
