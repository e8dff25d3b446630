package com.galdezo.goldenmanager.data.base.repository;

import android.content.Context;

/**
 * Holds the context and the debug and SSL flags that data-store factories pass to their REST APIs.
 */
public abstract class BaseDataStoreFactory {

  protected final Context context;
  protected final boolean onDebug;
  protected final boolean disableSSL;

  public BaseDataStoreFactory(Context context, boolean onDebug, boolean disableSSL) {
    if (context == null) {
      throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
    }
    this.context = context.getApplicationContext();
    this.onDebug = onDebug;
    this.disableSSL = disableSSL;
  }
}
