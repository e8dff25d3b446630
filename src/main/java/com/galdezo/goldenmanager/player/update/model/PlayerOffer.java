/*
 * Holds one percentage value that Gson reads from the JSON field "percentage".
 */
package com.galdezo.goldenmanager.player.update.model;

import com.google.gson.annotations.SerializedName;

public class PlayerOffer {

    @SerializedName("percentage")
    private int percentage;

    public int getPercentage() {
        return percentage;
    }
}
