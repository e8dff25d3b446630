/*
 * Holds the result of a player update: the update responses, the players, the replacement ids, and
 * a flag that marks the data as cached. Each setter stores the list it is given, so the bundle and
 * the caller share the same list. Nothing in this class changes activated, so isActivated returns
 * false unless other code sets the field.
 */
package com.galdezo.goldenmanager.model.bundle;

import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.player.update.model.PlayerUpdateResponse;

import java.util.ArrayList;

public class PlayerChangesBundle {

    private boolean activated = false;
    private boolean cached = false;
    private ArrayList<PlayerUpdateResponse> playerUpdates;
    private ArrayList<Player> players;
    private ArrayList<Long> playerReplacementIds;

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setPlayerReplacementIds(ArrayList<Long> playerReplacementIds) {
        this.playerReplacementIds = playerReplacementIds;
    }

    public void setPlayerUpdates(ArrayList<PlayerUpdateResponse> playerUpdates) {
        this.playerUpdates = playerUpdates;
    }

    public void setPlayers(ArrayList<Player> players) {
        this.players = players;
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isCached() {
        return cached;
    }

    /**
     * May return null when the matching setter has not been called, and the same holds for the
     * other two list getters.
     */
    public ArrayList<PlayerUpdateResponse> getPlayerUpdates() {
        return playerUpdates;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public ArrayList<Long> getPlayerReplacementIds() {
        return playerReplacementIds;
    }
}
