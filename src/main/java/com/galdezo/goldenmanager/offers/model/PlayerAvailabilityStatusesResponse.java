/*
 * Wraps the player_availability_status object of a response; the getter returns null when the
 * payload has no such key, so callers need a null check before reading availability.
 */
package com.galdezo.goldenmanager.offers.model;

import com.google.gson.annotations.SerializedName;

public class PlayerAvailabilityStatusesResponse {

    @SerializedName("player_availability_status")
    private PlayerAvailabilityStatuses playerAvailabilityStatuses;

    public PlayerAvailabilityStatusesResponse() {
        super();
    }

    public PlayerAvailabilityStatuses getPlayerAvailabilityStatuses() {
        return playerAvailabilityStatuses;
    }

    @Override
    public String toString() {
        return "PlayerAvailabilityStatusesResponse{" +
                "playerAvailabilityStatuses=" + playerAvailabilityStatuses +
                '}';
    }
}
