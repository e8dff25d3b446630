/*
 * Gson target for the "player_sale_offers" JSON array; the getter returns that list, which is null
 * when the key is absent.
 */
package com.galdezo.goldenmanager.player.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerOffersResponse {

    // region Serializable Fields
    @SerializedName("player_sale_offers")
    private List<PlayerOffer> playerOffers;
    // endregion

    public List<PlayerOffer> getPlayerOffers() {
        return playerOffers;
    }

}
