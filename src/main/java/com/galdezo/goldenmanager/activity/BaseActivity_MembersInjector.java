/*
 * Fills the three injected fields of a BaseActivity from providers supplied at construction. The
 * constructor, or create, stores the providers. Each injectMembers call then asks every provider
 * for a value and writes it into the activity's baseApplication, menuSettingsInfo and
 * messageManager fields. The providers are kept for the injector's lifetime, so each later
 * injection calls get on them again.
 */
package com.galdezo.goldenmanager.activity;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.menu.model.MenuSettingsInfo;
import com.galdezo.goldenmanager.message.manager.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<BaseApplication> baseApplicationProvider;
  private final Provider<MenuSettingsInfo> menuSettingsInfoProvider;
  private final Provider<MessageManager> messageManagerProvider;

  public BaseActivity_MembersInjector(
      Provider<BaseApplication> baseApplicationProvider,
      Provider<MenuSettingsInfo> menuSettingsInfoProvider,
      Provider<MessageManager> messageManagerProvider) {  
    // These assertions reject null providers only when Java assertions are enabled; otherwise a
    // null provider shows up later as a NullPointerException inside injectMembers.
    assert baseApplicationProvider != null;
    this.baseApplicationProvider = baseApplicationProvider;
    assert menuSettingsInfoProvider != null;
    this.menuSettingsInfoProvider = menuSettingsInfoProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<BaseApplication> baseApplicationProvider,
      Provider<MenuSettingsInfo> menuSettingsInfoProvider,
      Provider<MessageManager> messageManagerProvider) {  
    return new BaseActivity_MembersInjector(
        baseApplicationProvider, menuSettingsInfoProvider, messageManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.baseApplication = baseApplicationProvider.get();
    instance.menuSettingsInfo = menuSettingsInfoProvider.get();
    instance.messageManager = messageManagerProvider.get();
  }
}
