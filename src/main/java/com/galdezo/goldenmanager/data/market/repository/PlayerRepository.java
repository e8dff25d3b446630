/*
 * Contract for looking up one player by numeric id, emitted as an Observable.
 */
package com.galdezo.goldenmanager.data.market.repository;

import com.galdezo.goldenmanager.data.market.entity.PlayerEntity;

import rx.Observable;

public interface PlayerRepository {

  Observable<PlayerEntity> playerById(long playerId);
}
