/*
 * Base for service clients that keep a context and lazily create one BaseOkHttpClient. Later calls
 * on the same instance reuse that client.
 */
package com.galdezo.goldenmanager.api.client;

import android.content.Context;

public abstract class BaseClient extends BaseServiceClient {

  BaseOkHttpClient baseOkHttpClient;
  final Context context;

  public BaseClient(Context context) {
    super(context);
    this.context = context;
  }

  protected BaseOkHttpClient getTrustedClient() {
    if (baseOkHttpClient == null) {
      baseOkHttpClient = new BaseOkHttpClient();
    }
    return baseOkHttpClient;
  }
}
