/*
 * Builds player data stores, passing the context and the debug and SSL flags held by the base
 * factory into each new REST client.
 */
package com.galdezo.goldenmanager.data.market.repository.datasource;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.repository.BaseDataStoreFactory;
import com.galdezo.goldenmanager.data.market.net.PlayerRestApi;
import com.galdezo.goldenmanager.data.market.net.PlayerRestApiImpl;

public class PlayerDataStoreFactory extends BaseDataStoreFactory {

  public PlayerDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
    super(context, onDebug, disableSSL);
  }

  public PlayerDataStore createCloudDataStore() {
    // Each call yields a new client and store; nothing is cached here.
    final PlayerRestApi playerRestApi = new PlayerRestApiImpl(context, onDebug, disableSSL);
    return new CloudPlayerDataStore(playerRestApi);
  }
}
