package com.galdezo.goldenmanager.model;

import com.galdezo.goldenmanager.api.event.GenericEvent;

import de.greenrobot.event.EventBus;

/**
 * Lets an object that is not an Activity receive the EventBus events on behalf of its owner T.
 * Subclasses are usually anonymous, so the bus calls a public receiver that hands the event on.
 */
public abstract class BusImpl<T> {

    private final Receiver receiver = new Receiver(this);

    public void register() {
        if (!EventBus.getDefault().isRegistered(receiver)) {
            EventBus.getDefault().register(receiver);
        }
    }

    public void unregister() {
        if (EventBus.getDefault().isRegistered(receiver)) {
            EventBus.getDefault().unregister(receiver);
        }
    }

    public abstract void onEvent(GenericEvent event);

    public static class Receiver {
        private final BusImpl<?> owner;

        Receiver(BusImpl<?> owner) {
            this.owner = owner;
        }

        public void onEvent(GenericEvent event) {
            owner.onEvent(event);
        }
    }
}
