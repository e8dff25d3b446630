/*
 * Gives Retrofit an OkHttp client whose connect, read and write timeouts are each 30 seconds;
 * createClient is static so the constructor can build the client inside its super call.
 */
package com.galdezo.goldenmanager.api.client;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.client.OkClient;

/**
 * Retrofit client over OkHttp with the app's timeouts.
 */
public class BaseOkHttpClient extends OkClient {

  private static final int TIMEOUT_SECONDS = 30;

  public BaseOkHttpClient() {
    super(createClient());
  }

  private static OkHttpClient createClient() {
    OkHttpClient client = new OkHttpClient();
    client.setConnectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    client.setReadTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    client.setWriteTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
    return client;
  }
}
