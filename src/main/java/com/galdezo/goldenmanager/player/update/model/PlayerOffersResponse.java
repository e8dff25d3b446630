/*
 * Gson maps the "player_sale_offers" JSON array into a list of PlayerOffer entries, exposed
 * through a getter with no setter.
 */
package com.galdezo.goldenmanager.player.update.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerOffersResponse {

    @SerializedName("player_sale_offers")
    private List<PlayerOffer> playerOffers;

    public List<PlayerOffer> getPlayerOffers() {
        return playerOffers;
    }
}
