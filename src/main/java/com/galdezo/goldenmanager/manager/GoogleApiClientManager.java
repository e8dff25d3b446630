/*
 * Builds one GoogleApiClient with the Plus and Games APIs for an activity and passes its
 * connected, suspended and failed callbacks to a single listener without acting on them itself.
 * Callers drive the lifecycle through connect and disconnect. When a failure arrives, the listener
 * may hand it back to connectionFailRetry. That method launches the Play services resolution only
 * while no earlier resolution is still marked as pending. The resolvingConnectionFailure flag is
 * the only mutable state, shared between connectionFailRetry and setResolvingConnectionFailure.
 */
package com.galdezo.goldenmanager.manager;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;

/**
 * Holds the Google (Plus and Play Games) client of an activity and forwards its connection events
 * to a listener.
 */
public class GoogleApiClientManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code of the sign-in resolution; the activity answers it with setResolvingConnectionFailure(false).
     */
    private static final int RC_SIGN_IN = 155217114;

    /**
     * Callbacks mirrored from GoogleApiClient; onConnected drops the connection hint Bundle, so
     * listeners never see it.
     */
    public interface OnGoogleServicesInteractionListener {
        void onConnected();

        void onConnectionFailed(ConnectionResult connectionResult);

        void onConnectionSuspended(int i);
    }

    private final Activity activity;
    private final OnGoogleServicesInteractionListener listener;
    private final GoogleApiClient googleApiClient;
    /**
     * True from the moment a resolution is launched until the catch below or
     * setResolvingConnectionFailure clears it; it keeps a second failure from opening another
     * resolution on top of the first.
     */
    private boolean resolvingConnectionFailure = false;

    public GoogleApiClientManager(Activity activity, OnGoogleServicesInteractionListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Registers this object for both callback kinds; the client stays disconnected until
        // connect() is called.
        googleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    public void connect() {
        googleApiClient.connect();
    }

    public void disconnect() {
        // Guarded, so calling disconnect on a client that never connected, or already
        // disconnected, does nothing.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    public boolean isConnected() {
        return googleApiClient.isConnected();
    }

    public void setResolvingConnectionFailure(boolean resolvingConnectionFailure) {
        this.resolvingConnectionFailure = resolvingConnectionFailure;
    }

    /**
     * Starts the resolution of the failure (e.g. the sign-in dialog) when there is one.
     *
     * @return false when the failure cannot be resolved
     */
    public boolean connectionFailRetry(ConnectionResult connectionResult) {
        // A resolution is already pending, so this reports the failure as handled without starting
        // another.
        if (resolvingConnectionFailure) {
            return true;
        }
        if (connectionResult.hasResolution()) {
            resolvingConnectionFailure = true;
            try {
                // The outcome comes back to the activity's onActivityResult under RC_SIGN_IN.
                connectionResult.startResolutionForResult(activity, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                // The resolution intent was cancelled: try connecting again.
                resolvingConnectionFailure = false;
                googleApiClient.connect();
            }
            return true;
        }
        // No resolution exists; the caller must deal with the failure, for example by logging it.
        return false;
    }

    public void logGooglePlusConnectionFail(String reason) {
        // The reason is wrapped in an exception so Crashlytics records it as a non-fatal with a
        // stack trace.
        Crashlytics.logException(new IllegalStateException("GoogleApiClientManager: connection failed " + reason));
    }

    @Override
    public void onConnected(Bundle bundle) {
        listener.onConnected();
    }

    @Override
    public void onConnectionSuspended(int i) {
        listener.onConnectionSuspended(i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The listener decides whether to pass the result on to connectionFailRetry.
        listener.onConnectionFailed(connectionResult);
    }
}
