/*
 * Unlocks one Google Play Games achievement. unlock stores the id and connects a new
 * GoogleApiClientManager, and onConnected then sends the unlock. Failed connections go back to the
 * manager for a retry, and suspended ones reconnect the same client.
 */
package com.galdezo.goldenmanager.achievements;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.galdezo.goldenmanager.manager.GoogleApiClientManager;

import java.util.concurrent.TimeUnit;

public class AchievementManager implements GoogleApiClientManager.OnGoogleServicesInteractionListener {

  private GoogleApiClientManager googleApiClientManager;
  private String achievement;

  public void unlock(Activity context, String achievement) {

    // The id is stored before connecting because onConnected reads it later. A second call
    // replaces both the id and the manager.
    this.achievement = achievement;
    googleApiClientManager = new GoogleApiClientManager(context, this);
    googleApiClientManager.connect();
  }

  @Override public void onConnected() {

    PendingResult<Achievements.UpdateAchievementResult> pendingResult =
        Games.Achievements.unlockImmediate(googleApiClientManager.getGoogleApiClient(), achievement);

    // The callback runs on a result, or with a failure result after 20 seconds, so the client is
    // disconnected either way.
    pendingResult.setResultCallback(result -> googleApiClientManager.disconnect(), 20L, TimeUnit.SECONDS);
  }

  @Override public void onConnectionFailed(final ConnectionResult connectionResult) {

    googleApiClientManager.connectionFailRetry(connectionResult);
  }

  @Override public void onConnectionSuspended(int i) {

    googleApiClientManager.getGoogleApiClient().reconnect();
  }
}
