/*
 * Dagger factory that hands out the module's provideApplicationContext result on each get,
 * throwing a NullPointerException if the module returns null, since that provider is not marked
 * @Nullable.
 */
package com.galdezo.goldenmanager.application.di;

import com.galdezo.goldenmanager.application.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseApplicationModule_ProvideApplicationContextFactory
    implements Factory<BaseApplication> {

  private final BaseApplicationModule module;

  public BaseApplicationModule_ProvideApplicationContextFactory(BaseApplicationModule module) {
    // The assert only runs when assertions are enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseApplication> create(BaseApplicationModule module) {
    return new BaseApplicationModule_ProvideApplicationContextFactory(module);
  }
}
