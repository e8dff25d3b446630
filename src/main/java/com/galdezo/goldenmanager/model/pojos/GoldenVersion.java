/*
 * Holds the latest and minimum playable version strings, filled by Gson from the latest_version
 * and minimum_playable_version keys, with no setters.
 */
package com.galdezo.goldenmanager.model.pojos;

import com.google.gson.annotations.SerializedName;

public class GoldenVersion {
  @SerializedName("latest_version") private String latestVersion;
  @SerializedName("minimum_playable_version") private String minimumPlayableVersion;

  public GoldenVersion() {
  }

  public String getLatestVersion() {
    return latestVersion;
  }
  public String getMinimumPlayableVersion() {
    return minimumPlayableVersion;
  }
}
