/*
 * Gson fills the list from the "player_updates" JSON field; Lombok generates its getter plus
 * equals, hashCode and toString over that field.
 */
package com.galdezo.goldenmanager.player.update.model;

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
