/*
 * Registers the application on the default EventBus once, when it is created, so subclasses can
 * override onEvent to receive posted GenericEvents.
 */
package com.galdezo.goldenmanager.application;

import android.app.Application;

import com.galdezo.goldenmanager.api.event.GenericEvent;

import de.greenrobot.event.EventBus;

/**
 * Application registered on the EventBus.
 */
public class BusApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onEvent(GenericEvent event) {
        //Overriden
    }
}
