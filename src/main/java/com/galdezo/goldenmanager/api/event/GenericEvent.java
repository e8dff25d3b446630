package com.galdezo.goldenmanager.api.event;

import lombok.Getter;
import lombok.Setter;
import retrofit.client.Response;

/**
 * Event posted on the EventBus when a request or task ends: type is "on_success" or "on_error",
 * requestType tells which request it was.
 */
@Getter
@Setter
public class GenericEvent extends BaseEvent {

    private int requestType;
    private Object responseObject;
    private Object sideLoadedObject;
    private Object requestObject;
    private Response response;
    private String error;

    public GenericEvent(String type) {
        super(type);
    }
}
