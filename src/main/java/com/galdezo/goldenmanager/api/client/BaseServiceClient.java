/*
 * Base for clients whose execute just runs the subclass's callService. ClientListener lets a
 * caller receive an error response together with a message and an error code.
 */
package com.galdezo.goldenmanager.api.client;

import android.content.Context;

import retrofit.client.Response;

public abstract class BaseServiceClient {
  /**
   * The context.
   */
  protected final Context context;

  public BaseServiceClient(Context context) {
    this.context = context;
  }

  public void execute() {
    callService();
  }

  protected abstract void callService();

  protected interface ClientListener {
    void onServiceError(Response response, String message, int errorCode);
  }
}
