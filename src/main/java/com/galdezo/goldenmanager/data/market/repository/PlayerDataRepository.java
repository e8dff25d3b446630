/*
 * Answers player lookups by asking the factory for a cloud data store on every call and passing
 * the id through, so only the remote source is consulted.
 */
package com.galdezo.goldenmanager.data.market.repository;

import com.galdezo.goldenmanager.data.market.entity.PlayerEntity;
import com.galdezo.goldenmanager.data.market.repository.datasource.PlayerDataStore;
import com.galdezo.goldenmanager.data.market.repository.datasource.PlayerDataStoreFactory;

import rx.Observable;

public class PlayerDataRepository implements PlayerRepository {

  private final PlayerDataStoreFactory dataStoreFactory;

  public PlayerDataRepository(PlayerDataStoreFactory dataStoreFactory) {
    this.dataStoreFactory = dataStoreFactory;
  }

  @Override public Observable<PlayerEntity> playerById(long playerId) {
    // A fresh store, and with it a new rest client, is built per request, so the factory's context
    // and flags apply to each call.
    final PlayerDataStore playerDataStore = this.dataStoreFactory.createCloudDataStore();
    return playerDataStore.playerById(playerId);
  }
}
