/*
 * Source-independent contract for fetching one player by id as an Observable.
 */
package com.galdezo.goldenmanager.data.market.repository.datasource;

import com.galdezo.goldenmanager.data.market.entity.PlayerEntity;

import rx.Observable;

public interface PlayerDataStore {

  Observable<PlayerEntity> playerById(long playerId);
}
