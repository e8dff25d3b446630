/*
 * Wraps MessageModule's provider method as a Dagger Factory. Each get() call takes the application
 * from its provider, passes it to provideMessageManager, and rejects a null result. This class
 * caches nothing itself, so any single-instance behaviour depends on how the caller wraps it.
 */
package com.galdezo.goldenmanager.message.di;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.message.manager.MessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageModule_ProvideMessageManagerFactory
    implements Factory<MessageManager> {
  private final MessageModule module;
  private final Provider<BaseApplication> baseApplicationProvider;

  public MessageModule_ProvideMessageManagerFactory(MessageModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    assert module != null;
    this.module = module;
    assert baseApplicationProvider != null;
    this.baseApplicationProvider = baseApplicationProvider;
  }

  @Override public MessageManager get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideMessageManager(baseApplicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageManager> create(MessageModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    return new MessageModule_ProvideMessageManagerFactory(module, baseApplicationProvider);
  }
}
