/*
 * Fills the menuSettingsInfo field of a LeftMenuFragment from a Dagger provider. The factory
 * method and the constructor take the same provider, and injectMembers pulls one value from it per
 * call.
 */
package com.galdezo.goldenmanager.menu.fragment;

import com.galdezo.goldenmanager.menu.model.MenuSettingsInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeftMenuFragment_MembersInjector implements MembersInjector<LeftMenuFragment> {
  private final Provider<MenuSettingsInfo> menuSettingsInfoProvider;

  public LeftMenuFragment_MembersInjector(Provider<MenuSettingsInfo> menuSettingsInfoProvider) {
    // Java assertions are off unless enabled, so a null provider usually passes here and fails
    // only at injection.
    assert menuSettingsInfoProvider != null;
    this.menuSettingsInfoProvider = menuSettingsInfoProvider;
  }

  public static MembersInjector<LeftMenuFragment> create(Provider<MenuSettingsInfo> menuSettingsInfoProvider) {
    return new LeftMenuFragment_MembersInjector(menuSettingsInfoProvider);
  }

  @Override
  public void injectMembers(LeftMenuFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so whether fragments share one MenuSettingsInfo depends on
    // the provider's scope.
    instance.menuSettingsInfo = menuSettingsInfoProvider.get();
  }
}
