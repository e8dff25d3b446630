/*
 * Holds one player's availability as Gson parses it: an available flag, an id and a reason string.
 * Only available and reason have getters; id is read only by toString. A payload without the
 * available key leaves it false.
 */
package com.galdezo.goldenmanager.offers.model;

import com.google.gson.annotations.SerializedName;

public class PlayerAvailabilityStatuses {

    @SerializedName("available")
    private boolean available;
    @SerializedName("id")
    private String id;
    @SerializedName("reason")
    private String reason;

    public PlayerAvailabilityStatuses() {
        super();
    }

    public boolean isAvailable() {
        return available;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "PlayerAvailabilityStatusesResponse{" +
                "available=" + available +
                ", id='" + id + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
