/*
 * Shared plumbing for the Retrofit APIs. It checks connectivity and builds a new RestAdapter on
 * each call against the static endpoint. The adapter gets the header interceptor, a client created
 * once per instance, and full logging in debug mode. Subclasses call useVersioning and
 * getRestAdapter before issuing a request.
 */
package com.galdezo.goldenmanager.data.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdezo.goldenmanager.api.client.BaseOkHttpClient;

import retrofit.RestAdapter;

public abstract class BaseRestApiImpl {

  private final boolean onDebug;

  /**
   * Static, so one endpoint value is shared by every API instance.
   */
  public static String endpoint;
  private final boolean disableSSL;
  private RequestInterceptorFacade interceptorFacade;
  private BaseOkHttpClient baseOkHttpClient;

  protected final Context context;

  public BaseRestApiImpl(Context context, boolean onDebug, boolean disableSSL) {
    this.context = context;
    this.onDebug = onDebug;
    this.disableSSL = disableSSL;
    this.interceptorFacade = new RequestInterceptorFacade(context);
  }

  protected boolean isThereInternetConnection() {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // No active network counts as offline, and a network that is still connecting counts as
    // connected.
    return networkInfo != null && networkInfo.isConnectedOrConnecting();
  }

  protected void useVersioning() {
    interceptorFacade.useVersioning();
  }

  protected RestAdapter getRestAdapter() {
    if (disableSSL) {
      // Rewrites every "https" in the shared static endpoint itself, so the change carries over to
      // all later adapters and instances.
      endpoint = endpoint.replace("https", "http");
    }
    RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(endpoint)
        .setClient(getTrustedClient())
        .setRequestInterceptor(interceptorFacade.intercept())
        .build();
    if (onDebug) {
      restAdapter.setLogLevel(RestAdapter.LogLevel.FULL);
    }

    return restAdapter;
  }

  private BaseOkHttpClient getTrustedClient() {
    // Created on first use and reused by every adapter this instance builds.
    if (baseOkHttpClient == null) {
      baseOkHttpClient = new BaseOkHttpClient();
    }
    return baseOkHttpClient;
  }
}
