package com.galdezo.goldenmanager.player.model;

import com.google.gson.annotations.SerializedName;

/**
 * A player sale offer; percentage stays 0 when absent from the JSON.
 */
public class PlayerOffer {

    // region Serializable Fields
    @SerializedName("percentage")
    private int percentage;
    // endregion

    // region Public methods
    public int getPercentage() {
        return percentage;
    }
    // endregion
}
