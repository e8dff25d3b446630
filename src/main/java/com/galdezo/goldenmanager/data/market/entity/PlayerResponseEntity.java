/*
 * Gson wrapper that unwraps the single player object under the player key.
 */
package com.galdezo.goldenmanager.data.market.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class PlayerResponseEntity {

    @SerializedName("player")
    private PlayerEntity player;
}
