/*
 * Tells Dagger how to build the MessageManager that other classes can have injected.
 */
package com.galdezo.goldenmanager.message.di;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.message.manager.MessageManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MessageModule {

  @Provides @Singleton public MessageManager provideMessageManager(BaseApplication application) {
    return new MessageManager(application);
  }
}
