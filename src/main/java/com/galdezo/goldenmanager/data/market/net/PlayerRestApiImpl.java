/*
 * Wraps the Retrofit player endpoint with a connectivity check, asking the base class for a rest
 * adapter and creating the service on every call.
 */
package com.galdezo.goldenmanager.data.market.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.data.market.entity.PlayerResponseEntity;

import retrofit.http.Path;

import rx.Observable;

public class PlayerRestApiImpl extends BaseRestApiImpl implements PlayerRestApi {

  public PlayerRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
    super(context, onDebug, disableSSL);
  }

  @Override public Observable<PlayerResponseEntity> getPlayerById(
      @Path("playerId") String playerId) {

    try {
      // With no connection the Observable completes without emitting, so subscribers see neither a
      // player nor an error; any exception while building the call is returned as an error
      // Observable rather than thrown.
      if (isThereInternetConnection()) {
        return getRestAdapter().create(PlayerRestApi.class).getPlayerById(playerId);
      } else {
        return Observable.empty();
      }
    } catch (Exception e) {
      return Observable.error(e);
    }
  }
}
