/*
 * Base class that keeps an Android Context for subclasses to use.
 */
package com.galdezo.goldenmanager.base;

import android.content.Context;

public abstract class Contextualized {

  protected final Context context;

  protected Contextualized(final Context context) {
    this.context = context;
  }
}
