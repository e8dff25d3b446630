/*
 * Gson target for the "player_updates" JSON array, with Lombok getter, equals, hashCode and
 * toString.
 */
package com.galdezo.goldenmanager.player.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class PlayerUpdatesResponse {
    @SerializedName("player_updates")
    private ArrayList<PlayerUpdateResponse> playerUpdates;
}
