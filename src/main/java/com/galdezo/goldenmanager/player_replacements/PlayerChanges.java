/*
 * Callback contract through which a player-change lookup reports its bundle on success or an error
 * string.
 */
package com.galdezo.goldenmanager.player_replacements;

import com.galdezo.goldenmanager.model.bundle.PlayerChangesBundle;

public interface PlayerChanges {

    interface OnGetPlayers {
        void onGetPlayersSuccess(PlayerChangesBundle playerChanges);
        void onGetPlayersError(String error);
    }

}
