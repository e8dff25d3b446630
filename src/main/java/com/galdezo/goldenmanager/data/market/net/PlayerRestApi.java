/*
 * Declares the Retrofit endpoint that fetches one player by id, inserted into the path, as an
 * Observable of the response wrapper.
 */
package com.galdezo.goldenmanager.data.market.net;

import com.galdezo.goldenmanager.data.market.entity.PlayerResponseEntity;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface PlayerRestApi {

  @GET("/api/players/{playerId}") Observable<PlayerResponseEntity> getPlayerById(
      @Path("playerId") String playerId);
}
