package com.galdezo.goldenmanager.model.pojos.notification;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Example JSON:
 * <p>
 *   {
 *     "world_status": [
 *       {
 *         "world": "US",
 *         "status": "retiring"
 *       },
 *       {
 *         "world": "GB",
 *         "status": "up"
 *       },
 *       {
 *         "world": "DE",
 *         "status": "up"
 *       },
 *       {
 *         "world": "PT",
 *         "status": "up"
 *       },
 *       {
 *         "world": "ES",
 *         "status": "up"
 *       }
 *     ]
 *   }
 * </p>
 */
@Getter @EqualsAndHashCode @ToString public class WorldStatus {
  /**
   * Only Gson fills these, from the "world" and "status" keys, since there are no setters. status
   * is free text such as "up" or "retiring".
   */
  @SerializedName("world") private String world;
  @SerializedName("status") private String status;
}
