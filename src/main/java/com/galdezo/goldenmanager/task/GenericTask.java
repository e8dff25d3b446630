/*
 * Runs one service call through GenericClient and reports the outcome on the default EventBus as a
 * GenericEvent. execute builds the client with the stored parameters, request object and request
 * type and registers this task as its listener. Later, onServiceSuccess or onServiceError posts an
 * "on_success" or "on_error" event tagged with the request type, so subscribers can match the
 * result to their request. The static running flag is set on execute and cleared by either
 * callback.
 */
package com.galdezo.goldenmanager.task;

import android.content.Context;

import com.galdezo.goldenmanager.api.client.GenericClient;
import com.galdezo.goldenmanager.api.event.GenericEvent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import retrofit.client.Response;

/**
 * Generic Task that performs a service.
 */
public class GenericTask extends BaseTask implements GenericClient.GenericClientListener {

    /**
     * The flag is static, so all tasks share it and it shows only whether the most recent start or
     * finish was a start.
     */
    public static boolean running = false;
    private final int requestType;
    private final Map<String, List<String>> parameters;
    /**
     * Not final, because it is set after construction; it goes into the event only if set before a
     * callback fires.
     */
    private Object sideLoadedObject;
    private final Object genericRequestObject;

    /**
     * Constructor
     *
     * @param requestType   Request type.
     */
    public GenericTask(Context context, Map<String, List<String>> parameters, Object genericRequestObject, int requestType) {
        super(context);
        this.genericRequestObject = genericRequestObject;
        this.requestType = requestType;
        this.parameters = parameters;
    }

    /**
     * Set a side-loaded resource
     *
     * @param sideLoadedObject Side-Loaded resource, that can be identified via original requestType.
     */
    public void setSideLoadedObject(Object sideLoadedObject) {
        this.sideLoadedObject = sideLoadedObject;
    }

    /**
     * Execute task.
     */
    public void execute() {
        running = true;
        // A new client is created for each execute, so calling execute twice sends two separate
        // requests to the same listener.
        GenericClient client = new GenericClient(this.context, this.parameters, this.genericRequestObject, this.requestType);
        client.setGenericClientListener(this);

        client.execute();
    }

    /**
     * Service success handler.
     *
     * @param response      Retrofit Response object.
     * @param requestType   Original requestType.
     */
    @Override
    public void onServiceSuccess(Object responseObject, int requestType, Response response, Object genericRequestObject) {
        // The flag is cleared before the event is posted, so a subscriber that checks it while
        // handling the event already sees false.
        running = false;
        GenericEvent event = new GenericEvent("on_success");
        event.setResponseObject(responseObject);
        event.setRequestType(requestType);
        event.setResponse(response);
        event.setSideLoadedObject(sideLoadedObject);
        event.setRequestObject(genericRequestObject);
        EventBus.getDefault().post(event);
    }

    /**
     * Service failure handler.
     */
    @Override
    public void onServiceError(Response response, String errorCode, int requestType) {
        // The error event carries the error code and raw response but no response object or
        // request object, so subscribers see only the request type and side-loaded object to
        // identify the call.
        running = false;
        GenericEvent event = new GenericEvent("on_error");
        event.setError(errorCode);
        event.setResponse(response);
        event.setSideLoadedObject(sideLoadedObject);
        event.setRequestType(requestType);
        EventBus.getDefault().post(event);
    }

}
