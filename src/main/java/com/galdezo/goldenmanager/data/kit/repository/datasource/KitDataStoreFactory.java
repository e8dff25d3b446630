/*
 * Builds kit data stores from the context and debug and SSL flags held by the base factory; each
 * call creates a new REST client, so no client state carries between stores.
 */
package com.galdezo.goldenmanager.data.kit.repository.datasource;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.repository.BaseDataStoreFactory;
import com.galdezo.goldenmanager.data.kit.net.KitRestApi;
import com.galdezo.goldenmanager.data.kit.net.KitRestApiImpl;

public class KitDataStoreFactory extends BaseDataStoreFactory {

    public KitDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
        super(context, onDebug, disableSSL);
    }

    public CloudKitDataStore createCloudDataStore() {
        KitRestApi restApi = new KitRestApiImpl(context, onDebug, disableSSL);
        return new CloudKitDataStore(restApi);
    }
}
