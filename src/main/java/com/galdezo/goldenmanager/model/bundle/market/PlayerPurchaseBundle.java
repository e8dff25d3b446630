/*
 * Plain holder that pairs a Player with a PlayerPurchase, set and read through its getters and
 * setters; unlike the other bundles, it is not Parcelable.
 */
package com.galdezo.goldenmanager.model.bundle.market;

import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerPurchase;

public class PlayerPurchaseBundle {

    private Player player;
    private PlayerPurchase playerPurchase;

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public PlayerPurchase getPlayerPurchase() {
        return playerPurchase;
    }

    public void setPlayerPurchase(PlayerPurchase playerPurchase) {
        this.playerPurchase = playerPurchase;
    }
}
