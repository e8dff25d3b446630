/*
 * Fills the menuSettingsInfo field of a RightMenuFragment from a Dagger provider. It uses the same
 * pattern as the left-menu injector: store the provider, then assign provider.get() on each
 * injectMembers call.
 */
package com.galdezo.goldenmanager.menu.fragment;

import com.galdezo.goldenmanager.menu.model.MenuSettingsInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RightMenuFragment_MembersInjector implements MembersInjector<RightMenuFragment> {
  private final Provider<MenuSettingsInfo> menuSettingsInfoProvider;

  public RightMenuFragment_MembersInjector(Provider<MenuSettingsInfo> menuSettingsInfoProvider) {
    assert menuSettingsInfoProvider != null;
    // The assert runs only with assertions enabled, so a null provider may slip through until
    // injectMembers calls get().
    this.menuSettingsInfoProvider = menuSettingsInfoProvider;
  }

  public static MembersInjector<RightMenuFragment> create(Provider<MenuSettingsInfo> menuSettingsInfoProvider) {
    return new RightMenuFragment_MembersInjector(menuSettingsInfoProvider);
  }

  @Override
  public void injectMembers(RightMenuFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.menuSettingsInfo = menuSettingsInfoProvider.get();
  }
}
