package com.galdezo.goldenmanager.manager;

import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.galdezo.goldenmanager.activity.RootActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.prefs.UserPrefs;
import com.galdezo.goldenmanager.signup.activity.SignupActivity;

/**
 * Leaves the game: clears the game state and starts the launcher again.
 */
public class LogoutManager implements GoogleApiClientManager.OnGoogleServicesInteractionListener {

    private final RootActivity activity;
    private final GoogleApiClientManager googleApiClientManager;

    public LogoutManager(RootActivity activity) {
        this.activity = activity;
        this.googleApiClientManager = new GoogleApiClientManager(activity, this);
    }

    /**
     * Logs the user out: his credentials are forgotten, so the launcher shows the login.
     */
    public void performLogout() {
        performLogout(false);
    }

    /**
     * @param restart true to restart the game with the same user, who is logged in again at once;
     *                false to log him out
     */
    public void performLogout(boolean restart) {
        if (!restart) {
            UserPrefs userPrefs = UserPrefs.getInstance(activity.getApplicationContext());
            userPrefs.cleanAuthToken();
            userPrefs.cleanUserId();
            userPrefs.cleanGlobalUserId();
            userPrefs.cleanUserFacebookLoggedIn();
            userPrefs.cleanUserGooglePlusLoggedIn();
            userPrefs.cleanUserRegistered();
            userPrefs.cleanGoogleToken();
            userPrefs.cleanLastLoginTime();
            LoginManager.getInstance().logOut();
            disconnectGoogleApiClient();
        }
        BaseApplication.getInstance().cleanEnvironment();
        FeatureManager.cleanLists();

        Intent intent = new Intent(activity, SignupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public void disconnectGoogleApiClient() {
        googleApiClientManager.disconnect();
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }
}
