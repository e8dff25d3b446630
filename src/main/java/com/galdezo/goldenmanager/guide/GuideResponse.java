/*
 * Gson fills the list from the "guides" JSON array.
 */
package com.galdezo.goldenmanager.guide;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuideResponse {
  @SerializedName("guides") private List<Guide> guides;

  public List<Guide> getGuides() {
    return guides;
  }
}
