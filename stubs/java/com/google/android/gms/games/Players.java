// Stand-in for Play Games' Players service (not served): the player id is made from the stand-in account name.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    public String getCurrentPlayerId(GoogleApiClient client) {
        return "player-" + Integer.toHexString(LocalApiClient.ACCOUNT_NAME.hashCode());
    }
}
