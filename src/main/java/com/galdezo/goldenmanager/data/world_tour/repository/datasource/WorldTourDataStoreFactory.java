/*
 * Builds world tour data stores. Each createCloudDataStore call wraps a new REST API client in a
 * cloud data store, and the client is set up with the context and the debug and SSL flags
 * inherited from the base factory.
 */
package com.galdezo.goldenmanager.data.world_tour.repository.datasource;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.repository.BaseDataStoreFactory;
import com.galdezo.goldenmanager.data.world_tour.net.WorldTourRestApi;
import com.galdezo.goldenmanager.data.world_tour.net.WorldTourRestApiImpl;

public class WorldTourDataStoreFactory extends BaseDataStoreFactory {

	public WorldTourDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
		super(context, onDebug, disableSSL);
	}

	public WorldTourDataStore createCloudDataStore() {
		final WorldTourRestApi worldTourRestApi = new WorldTourRestApiImpl(context, onDebug, disableSSL);
		return new CloudWorldTourDataStore(worldTourRestApi);
	}
}
