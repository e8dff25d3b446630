/*
 * Builds award data stores from the context and debug/SSL flags kept by BaseDataStoreFactory. The
 * only store it offers is one backed by the REST API.
 */
package com.galdezo.goldenmanager.data.club.repository.datasource;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.repository.BaseDataStoreFactory;
import com.galdezo.goldenmanager.data.club.net.AwardRestApi;
import com.galdezo.goldenmanager.data.club.net.AwardRestApiImpl;

/**
 * Factory that creates different implementations of {@link AwardDataStore}.
 */
public class AwardDataStoreFactory extends BaseDataStoreFactory {

    public AwardDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
        super(context, onDebug, disableSSL);
    }

    /**
     * Create {@link AwardDataStore} from a RestApi connection.
     */
    public AwardDataStore createCloudDataStore() {
        // A new AwardRestApiImpl is created per call, and the inherited context, onDebug and
        // disableSSL are passed to it unchanged.
        AwardRestApi restApi = new AwardRestApiImpl(context, onDebug, disableSSL);
        return new CloudAwardDataStore(restApi);
    }
}
