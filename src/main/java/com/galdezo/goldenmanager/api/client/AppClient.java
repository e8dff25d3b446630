package com.galdezo.goldenmanager.api.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.exception.NetworkFailureException;

import java.io.IOException;

import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

/**
 * Custom {@link Client} implementation. Decorator of a wrapped {@link Client} to check
 * the internet connectivity before executing the request.
 */
public class AppClient implements Client {

  /**
   * The wrapped client.
   */
  private final Client wrappedClient;
  /**
   * The connectivity manager.
   */
  private ConnectivityManager connectivityManager;

  /**
   * Constructor
   *
   * @param client The wrapped client.
   */
  public AppClient(Client client) {
    wrappedClient = client;
    connectivityManager = (ConnectivityManager) BaseApplication.getInstance()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /**
   * Executes the given request.
   *
   * @param request The request to execute.
   * @return HTTP response.
   * @throws IOException in case of communication problem or interruption during communication
   */
  @Override
  public Response execute(Request request) throws IOException {
    // If no connectivity manager is available, the check is skipped and the request always goes to
    // the wrapped client.
    if (connectivityManager != null) {
      NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
      // Fails with NetworkFailureException, before the wrapped client runs, when there is no
      // active network or it is neither connected nor connecting.
      if (!(activeNetwork != null && activeNetwork.isConnectedOrConnecting())) {
        throw new NetworkFailureException();
      }
    }
    return wrappedClient.execute(request);
  }
}
