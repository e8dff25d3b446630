/*
 * Gson target for a response whose world_status array fills the list of WorldStatus entries.
 */
package com.galdezo.goldenmanager.model.pojos.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;

@Getter public class WorldStatusEntity {
  @SerializedName("world_status") private ArrayList<WorldStatus> worldStatuses;
}
