/*
 * Builds guide market data stores. The Context and the debug and SSL flags captured at
 * construction are passed to every new GuideMarketRestApiImpl it creates.
 */
package com.galdezo.goldenmanager.data.guides.repository.datastore;

import android.content.Context;

import com.galdezo.goldenmanager.data.guides.net.GuideMarketRestApi;
import com.galdezo.goldenmanager.data.guides.net.GuideMarketRestApiImpl;

public class GuideMarketDataStoreFactory {

    private final Context context;
    private final boolean onDebug;
    private final boolean disableSSL;

    public GuideMarketDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
        this.onDebug = onDebug;

        // Only context needs this check, since the two boolean flags cannot be null.
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }

        // The application context is kept rather than the one passed in, so holding it in this
        // long-lived factory does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.disableSSL = disableSSL;
    }

    /**
     * Create a data store which retrieve data from cloud
     *
     * @return GuideMarketDataStore
     */
    public GuideMarketDataStore createCloudDataStore() {
        final GuideMarketRestApi guideMarketRestApi =
                new GuideMarketRestApiImpl(context, onDebug, disableSSL);

        return new CloudGuideMarketDataStore(guideMarketRestApi);
    }
}
