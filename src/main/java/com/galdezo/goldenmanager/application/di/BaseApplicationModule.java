/*
 * Supplies the application object passed in at construction as a singleton binding, so injected
 * classes receive the same instance the component was built with.
 */
package com.galdezo.goldenmanager.application.di;

import com.galdezo.goldenmanager.application.BaseApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BaseApplicationModule {
    private final BaseApplication baseApplication;

    public BaseApplicationModule(BaseApplication baseApplication) {
        this.baseApplication = baseApplication;
    }

    @Provides @Singleton public BaseApplication provideApplicationContext() {
        return baseApplication;
    }

}
