/*
 * Builds team data stores, each backed by a fresh REST client configured with the stored debug and
 * SSL flags.
 */
package com.galdezo.goldenmanager.data.team.repository.datastore;

import android.content.Context;

import com.galdezo.goldenmanager.data.team.net.TeamRestApi;
import com.galdezo.goldenmanager.data.team.net.TeamRestApiImpl;

public class TeamDataStoreFactory {
  private final Context context;
  private final boolean onDebug;
  private final boolean disableSSL;


  public TeamDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
    this.onDebug = onDebug;
    // Only context is checked; the application context is kept rather than the one passed in, so
    // an Activity handed to this constructor is not retained.
    if (context==null) {
      throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
    }
    this.context = context.getApplicationContext();
    this.disableSSL = disableSSL;
  }

  public TeamDataStore createCloudDataStore() {
    TeamRestApi teamRestApi = new TeamRestApiImpl(context, onDebug, disableSSL);
    return new CloudTeamDataStore(teamRestApi);
  }

}
