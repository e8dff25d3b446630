/*
 * Wraps a response in a GenericEvent named "on_success", tagged with the request type, and posts
 * it on the default EventBus. A null response leaves the event's response unset.
 */
package com.galdezo.goldenmanager.util;

import com.galdezo.goldenmanager.api.event.GenericEvent;

import de.greenrobot.event.EventBus;

public class EventManager {

    public static void sendEvent(Object responseObject, int type) {
        GenericEvent event = new GenericEvent("on_success");
        event.setRequestType(type);

        if (responseObject != null) {
            event.setResponseObject(responseObject);
        }
        EventBus.getDefault().post(event);
    }
}
