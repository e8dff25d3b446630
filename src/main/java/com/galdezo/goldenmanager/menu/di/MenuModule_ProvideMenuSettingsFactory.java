/*
 * Wraps MenuModule for Dagger and calls provideMenuSettings anew on each get, with no caching.
 */
package com.galdezo.goldenmanager.menu.di;

import com.galdezo.goldenmanager.menu.model.MenuSettingsInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuModule_ProvideMenuSettingsFactory implements
    Factory<MenuSettingsInfo> {

  private final MenuModule module;

  public MenuModule_ProvideMenuSettingsFactory(MenuModule module) {
    // Checked only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MenuSettingsInfo get() {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMenuSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuSettingsInfo> create(MenuModule module) {
    return new MenuModule_ProvideMenuSettingsFactory(module);
  }
}
