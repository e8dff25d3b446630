/*
 * Fills the baseApplication field of a RootActivity from a Provider, calling get() on each
 * injectMembers call; a null target throws NullPointerException before the provider is used.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.application.BaseApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RootActivity_MembersInjector implements MembersInjector<RootActivity> {
  private final Provider<BaseApplication> baseApplicationProvider;

  public RootActivity_MembersInjector(Provider<BaseApplication> baseApplicationProvider) {  
    // The assert is checked only when JVM assertions are enabled.
    assert baseApplicationProvider != null;
    this.baseApplicationProvider = baseApplicationProvider;
  }

  public static MembersInjector<RootActivity> create(Provider<BaseApplication> baseApplicationProvider) {  
      return new RootActivity_MembersInjector(baseApplicationProvider);
  }

  @Override
  public void injectMembers(RootActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the field is protected and this class shares its package.
    instance.baseApplication = baseApplicationProvider.get();
  }

}
