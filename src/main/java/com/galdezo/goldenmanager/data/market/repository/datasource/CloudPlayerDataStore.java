/*
 * Player data store backed by the REST endpoint: the numeric id is turned into a path string and
 * each response wrapper is unwrapped to the player it carries.
 */
package com.galdezo.goldenmanager.data.market.repository.datasource;

import com.galdezo.goldenmanager.data.market.entity.PlayerEntity;
import com.galdezo.goldenmanager.data.market.net.PlayerRestApi;

import rx.Observable;

public class CloudPlayerDataStore implements PlayerDataStore {

  private final PlayerRestApi restApi;

  public CloudPlayerDataStore(PlayerRestApi restApi) {
    this.restApi = restApi;
  }

  @Override public Observable<PlayerEntity> playerById(long playerId) {

    // For example, an id of 42 is sent as "42".
    return this.restApi.getPlayerById(String.valueOf(playerId))
        .map(playerResponseEntity -> playerResponseEntity.getPlayer());
  }
}
