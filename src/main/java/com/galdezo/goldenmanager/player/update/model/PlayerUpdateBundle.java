/*
 * One row of the player-updates list. Its row type is fixed at construction, and the player is
 * attached later; the fragment sets it only on old and new player rows, so other rows keep a null
 * player.
 */
package com.galdezo.goldenmanager.player.update.model;

import com.galdezo.goldenmanager.model.pojos.market.Player;

public class PlayerUpdateBundle {

    private PlayerUpdateRowType playerUpdateRowType;
    private Player player;

    public PlayerUpdateRowType getPlayerUpdateRowType(){
        return playerUpdateRowType;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public PlayerUpdateBundle(PlayerUpdateRowType playerUpdateRowType){
        this.playerUpdateRowType= playerUpdateRowType;
    }
}
