/*
 * Implements the team endpoint on top of the shared base REST client, building a Retrofit proxy on
 * every call and handing back the request's Observable.
 */
package com.galdezo.goldenmanager.data.team.net;

import android.content.Context;

import com.galdezo.goldenmanager.data.base.net.BaseRestApiImpl;
import com.galdezo.goldenmanager.data.team.entity.TeamsEntity;

import java.util.List;

import rx.Observable;

public class TeamRestApiImpl extends BaseRestApiImpl implements TeamRestApi {

  public TeamRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
    super(context, onDebug, disableSSL);
  }

  @Override
  public Observable<TeamsEntity> getTeams(List<String> ids) {
    useVersioning();
    Observable<TeamsEntity> usersEntityObservable;

    // Exceptions thrown while building the proxy or the call become Observable.error instead of
    // propagating to the caller; with no connection an empty Observable completes without emitting
    // anything.
    try {
      TeamRestApi teamRestApi = getRestAdapter().create(TeamRestApi.class);
      usersEntityObservable =
          (isThereInternetConnection() ? teamRestApi.getTeams(ids) : Observable.empty());
    } catch (final Exception e) {
      return Observable.error(e);
    }

    return usersEntityObservable;
  }
}
