/*
 * Builds room data stores for the friends league, holding the context and network flags they need.
 * Each call to createCloudDataStore wires a fresh REST API client into a new cloud store.
 */
package com.galdezo.goldenmanager.data.friends_league.repository.datastore;

import android.content.Context;

import com.galdezo.goldenmanager.data.friends_league.net.FriendsLeagueRoomRestApi;
import com.galdezo.goldenmanager.data.friends_league.net.FriendsLeagueRoomRestApiImpl;

public class FriendsLeagueRoomDataStoreFactory {

    private final Context context;
    private final boolean onDebug;
    private final boolean disableSSL;

    public FriendsLeagueRoomDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
        this.onDebug = onDebug;
        // A null context is rejected here because the application context is read from it on the
        // next step.
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        // Keeps the application context rather than the one passed in, so the factory does not
        // hold on to an activity.
        this.context = context.getApplicationContext();
        this.disableSSL = disableSSL;
    }

    /**
     * Create {@link FriendsLeagueRoomDataStore} from a cloud data source.
     */
    public FriendsLeagueRoomDataStore createCloudDataStore() {
        // A new client is built on every call, with the debug and SSL flags fixed at construction.
        FriendsLeagueRoomRestApi leagueRoomRestApi = new FriendsLeagueRoomRestApiImpl(context, onDebug, disableSSL);
        return new CloudFriendsLeagueRoomDataStore(leagueRoomRestApi);
    }
}
