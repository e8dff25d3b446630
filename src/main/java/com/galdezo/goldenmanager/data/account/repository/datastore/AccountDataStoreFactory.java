/*
 * Builds account data stores. Each createCloudDataStore call wires a new AccountRestApiImpl,
 * carrying the stored debug and SSL flags, into a new CloudAccountDataStore.
 */
package com.galdezo.goldenmanager.data.account.repository.datastore;

import android.content.Context;

import com.galdezo.goldenmanager.data.account.net.AccountRestApi;
import com.galdezo.goldenmanager.data.account.net.AccountRestApiImpl;

public class AccountDataStoreFactory {

  private final Context context;
  private final boolean onDebug;
  private final boolean disableSSL;

  public AccountDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
    this.onDebug = onDebug;
    if (context == null) {
      throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
    }
    // Only the application context is kept, so the API objects built later hold no caller-specific
    // context.
    this.context = context.getApplicationContext();
    this.disableSSL = disableSSL;
  }

  public AccountDataStore createCloudDataStore() {
    final AccountRestApi accountRestApi = new AccountRestApiImpl(this.context, onDebug, disableSSL);
    return new CloudAccountDataStore(accountRestApi);
  }
}
