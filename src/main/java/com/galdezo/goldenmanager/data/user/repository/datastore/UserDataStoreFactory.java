package com.galdezo.goldenmanager.data.user.repository.datastore;

import android.content.Context;

import com.galdezo.goldenmanager.data.user.net.UserRestApi;
import com.galdezo.goldenmanager.data.user.net.UserRestApiImpl;

/**
 * Factory that creates different implementations of {@link UserDataStore}
 */

public class UserDataStoreFactory {
    private final Context context;
    private final boolean onDebug;
    private final boolean disableSSL;

    /**
     * Construct a factory
     *
     * @param context The {@link Context} to interact with the real implementation.
     */
    public UserDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
        // Only the context is checked for null; the two flags are primitives.
        this.onDebug = onDebug;
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        // Holds the application context, so a factory built from a short-lived context does not
        // keep that context alive.
        this.context = context.getApplicationContext();
        this.disableSSL = disableSSL;
    }

    /**
     * Create {@link UserDataStore} backed by the Api
     */

    public UserDataStore createCloudDataStore() {
        // Each store gets its own UserRestApiImpl, which is built with this factory's debug and
        // SSL flags.
        UserRestApi userRestApi = new UserRestApiImpl(this.context, onDebug, disableSSL);
        return new CloudUserDataStore(userRestApi);
    }
}
