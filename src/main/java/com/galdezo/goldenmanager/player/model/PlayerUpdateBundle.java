/*
 * One row of the players update list: a row type fixed at construction plus an optional Player.
 */
package com.galdezo.goldenmanager.player.model;

import com.galdezo.goldenmanager.model.pojos.market.Player;

public class PlayerUpdateBundle {

    // region Instance fields
    private PlayerUpdateRowType playerUpdateRowType;
    /**
     * Null for header, sub-header and empty rows. PlayersUpdateFragment sets it only on old and
     * new player rows, and even there it is null when the id was not found.
     */
    private Player player;
    // endregion

    // region Public constructor
    public PlayerUpdateBundle(final PlayerUpdateRowType playerUpdateRowType) {
        this.playerUpdateRowType = playerUpdateRowType;
    }
    // endregion

    // region Public methods
    public PlayerUpdateRowType getPlayerUpdateRowType() {
        return playerUpdateRowType;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(final Player player) {
        this.player = player;
    }
    // endregion
}
