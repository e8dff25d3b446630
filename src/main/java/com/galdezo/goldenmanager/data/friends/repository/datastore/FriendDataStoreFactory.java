/*
 * Builds friend data stores from the context and the debug and SSL flags given at construction.
 * Each createCloudDataStore call wires a new FriendRestApiImpl into a new CloudFriendDataStore, so
 * no rest api instance is shared between stores.
 */
package com.galdezo.goldenmanager.data.friends.repository.datastore;

import android.content.Context;

import com.galdezo.goldenmanager.data.friends.net.FriendRestApi;
import com.galdezo.goldenmanager.data.friends.net.FriendRestApiImpl;

/**
 * Creates a {@link FriendDataStore} depending of the type of information requested.
 *
 */

public class FriendDataStoreFactory {

    private final boolean onDebug;
    private final Context context;
    private final boolean disableSSL;

    public FriendDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
        this.onDebug = onDebug;
        // Only the context is checked; the two flags are primitives and cannot be null.
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        // Keeping the application context, not the one passed in, stops a short-lived context such
        // as an Activity from being held by every store built later.
        this.context = context.getApplicationContext();
        this.disableSSL = disableSSL;
    }

    /**
     * Create {@link FriendDataStore} from cloud server.
     */
    public FriendDataStore createCloudDataStore() {
        FriendRestApi friendRestApi =
                new FriendRestApiImpl(this.context, onDebug, disableSSL);
        return new CloudFriendDataStore(friendRestApi);
    }

}
