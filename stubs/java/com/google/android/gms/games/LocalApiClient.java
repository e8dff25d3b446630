// Stand-in for the Play Games / Plus service connection (not served): the client a GoogleApiClient builds for
// Games.API and Plus.API. It needs no remote service: connecting succeeds on the client's looper.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.common.internal.zzp;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public class LocalApiClient implements Api.zzb {
    /** The account the stand-in services are signed in with. */
    public static final String ACCOUNT_NAME = "player@localhost";

    private final Looper looper;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private boolean connected;

    LocalApiClient(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
        this.looper = looper;
        this.callbacks = callbacks;
    }

    /** Makes the API description that GoogleApiClient.Builder.addApi takes. */
    public static Api<Api.ApiOptions.NoOptions> api(String name) {
        return new Api<>(name, new Api.zza<LocalApiClient, Api.ApiOptions.NoOptions>() {
            @Override
            public LocalApiClient zza(Context context, Looper looper, zzf settings, Api.ApiOptions.NoOptions options,
                    GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
                return new LocalApiClient(looper, callbacks);
            }
        }, new Api.zzc<LocalApiClient>());
    }

    /** Connects and reports success to the callback on the client's looper, as a service binding does. */
    @Override
    public void zza(GoogleApiClient.zza callback) {
        connected = true;
        new Handler(looper).post(() -> callback.zza(new ConnectionResult(ConnectionResult.SUCCESS)));
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /** Asked for the remote service: the stand-in service is there, so the client is connected. */
    @Override
    public void zza(zzp accountAccessor, Set<Scope> scopes) {
        new Handler(looper).post(() -> callbacks.onConnected(null));
    }

    /** Needs no separate sign-in. */
    @Override
    public boolean zzmE() {
        return false;
    }

    @Override
    public boolean zznb() {
        return false;
    }

    @Override
    public Intent zznc() {
        return null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println(prefix + "LocalApiClient connected=" + connected);
    }

    @Override
    public IBinder zzoT() {
        return null;
    }
}
