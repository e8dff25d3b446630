/*
 * Turns a JSON push message into app events. dispatchMessage reads event_type and data and picks
 * one of three id tables: EVENT_TYPE for revalidate and string values, otherwise the public or
 * user channel by inChannel. Each payload becomes a model object with Gson through parseEventData
 * and is posted through EventManager or EventBus when getEventId finds an id. A JSONException
 * stops the message and posts an on_error event instead.
 */
package com.galdezo.goldenmanager.manager;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.pojos.lineup.Squad;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.PlayerDeal;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.response.RevalidateResponse;
import com.galdezo.goldenmanager.notification.model.NotificationResponse;
import com.galdezo.goldenmanager.util.EventManager;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {

    /**
     * Chooses both the id table in getEventId and the parsing branch in parseEventData.
     */
    private enum MessageFilter { PUBLIC_CHANNEL, USER_CHANNEL, EVENT_TYPE }

    // event ids posted for each message key
    private static final Map<String, Integer> publicChannelIds = Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        put("auction", 113717124);
        put("player_deal", 135409015);
    }});

    private static final Map<String, Integer> userChannelIds = Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        // auction is in both channel tables with different ids, so the same key posts a different
        // event depending on inChannel.
        put("auction", 161417124);
        put("bid", 101418124);
        put("wallets", 161517124);
        put("squad", 113708015);
        put("notification", 125630015);
    }});
    private static final Map<String, Integer> eventTypeIds = Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        // Looked up by the message's event_type, not by a key inside data.
        put("live_match", 110626015);
        put("revalidate", 133426015);
    }});

    public static void dispatchMessage(String message, boolean inChannel) {
        try {
            // event_type must be a string and data a JSON object; other types make the casts throw
            // ClassCastException, which the catch below does not handle.
            JSONObject json = JSONObjectInstrumentation.init(message);
            String eventType = (String) json.get("event_type");
            JSONObject eventData = (JSONObject) json.get("data");

            // This test ignores case but the id lookup is exact, so an event_type of Revalidate is
            // parsed yet gets -1 and is not posted.
            if (eventType.equalsIgnoreCase("revalidate")) {
                postObjectEvent(eventType, eventData, MessageFilter.EVENT_TYPE);
            } else {
                Iterator<String> iterator = eventData.keys();
                String key;
                Object payload;
                MessageFilter filter;
                while(iterator.hasNext()){
                    key = iterator.next();
                    payload = eventData.get(key);

                    // inChannel true selects the public table, false the user table.
                    filter = (inChannel) ? MessageFilter.PUBLIC_CHANNEL : MessageFilter.USER_CHANNEL;

                    // Three separate type tests; numbers, booleans and JSON nulls fall through and
                    // post nothing.
                    if (payload instanceof JSONObject) postObjectEvent(key, (JSONObject) payload, filter);
                    if (payload instanceof JSONArray) postArrayEvent(key, (JSONArray) payload, filter);
                    // String values are posted under event_type, not their key, so data holding
                    // two strings posts the same event twice; live_match with a string posts id
                    // 110626015.
                    if (payload instanceof String) postStringEvent(eventType, (String) payload, MessageFilter.EVENT_TYPE);
                }
            }
        } catch (JSONException e) {
            // Keys after the failing one are not dispatched; the error goes to Crashlytics and an
            // on_error event with id 122218124 carries the common_error string.
            Crashlytics.a(e);
            GenericEvent event = new GenericEvent("on_error");
            event.a(122218124);
            event.a(BaseApplication.h().getBaseContext().getResources().getString(R.string.common_error));
            EventBus.a().d(event);
        }
    }

    private static void postObjectEvent(String keyOrEvent, JSONObject payload, MessageFilter filter) throws JSONException {
        // Parsing happens before the id check, so keys without an id are still parsed, then
        // dropped.
        int eventId = getEventId(keyOrEvent, filter);
        Object parsedEvent = parseEventData(keyOrEvent, payload, filter);
        if (eventId > 0) {
            EventManager.a(parsedEvent, eventId);
        }
    }

    private static void postStringEvent(String keyOrEvent, String payload, MessageFilter filter) throws JSONException {
        int eventId = getEventId(keyOrEvent, filter);
        if (eventId > 0) {
            GenericEvent gEvent = new GenericEvent("on_success");
            gEvent.a(eventId);
            // An empty string posts the event with no payload attached.
            if (!payload.isEmpty()) {
                gEvent.a((Object) payload);
            }
            EventBus.a().d(gEvent);
        }
    }

    private static void postArrayEvent(String keyOrEvent, JSONArray payload, MessageFilter filter) throws JSONException {
        ArrayList<Object> arrayObject = new ArrayList<>();
        int eventId = getEventId(keyOrEvent, filter);
        // Each element must be a JSON object; a bid array of two under the user channel posts one
        // event, id 101418124, holding two Bid objects. An empty array posts the event without a
        // list.
        for(int i = 0; i < payload.length(); i++) {
            arrayObject.add(parseEventData(keyOrEvent, (JSONObject) payload.get(i), filter));
        }
        if (eventId > 0) {
            GenericEvent gEvent = new GenericEvent("on_success");
            gEvent.a(eventId);
            if (!arrayObject.isEmpty()) {
                gEvent.a(arrayObject);
            }
            EventBus.a().d(gEvent);
        }
    }

    private static int getEventId(String node, MessageFilter filter) {
        // Lookup is exact-case and a miss gives -1, which every caller treats as do-not-post:
        // squad gives 113708015 in the user table and -1 in the public one.
        Integer eventId = null;
        switch (filter) {
            case EVENT_TYPE:
                eventId = eventTypeIds.get(node);
                break;
            case PUBLIC_CHANNEL:
                eventId = publicChannelIds.get(node);
                break;
            case USER_CHANNEL:
                eventId = userChannelIds.get(node);
                break;
        }

        return (eventId != null) ? eventId : -1;
    }

    private static Object parseEventData(String node, JSONObject jsonObject, MessageFilter filter) {
        // Keys match ignoring case; EVENT_TYPE knows only revalidate, both channels share the
        // other six types, and an unknown key returns null. A public bid is thus parsed but never
        // posted, as the public table has no bid id.
        switch (filter) {
            case EVENT_TYPE:
                if (node.equalsIgnoreCase("revalidate")) {
                    Gson gson = new Gson();
                    return GsonInstrumentation.fromJson(gson, jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString(), RevalidateResponse.class);
                }
                break;
            case PUBLIC_CHANNEL:
            case USER_CHANNEL:
                if (node.equalsIgnoreCase("auction")) {
                    Gson gson = new Gson();
                    return GsonInstrumentation.fromJson(gson, jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString(), Auction.class);
                }
                if (node.equalsIgnoreCase("bid")) {
                    Gson gson = new Gson();
                    return GsonInstrumentation.fromJson(gson, jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString(), Bid.class);
                }
                if (node.equalsIgnoreCase("wallets")) {
                    Gson gson = new Gson();
                    return GsonInstrumentation.fromJson(gson, jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString(), Wallet.class);
                }
                if (node.equalsIgnoreCase("squad")) {
                    Gson gson = new Gson();
                    return GsonInstrumentation.fromJson(gson, jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString(), Squad.class);
                }
                if (node.equalsIgnoreCase("player_deal")) {
                    Gson gson = new Gson();
                    return GsonInstrumentation.fromJson(gson, jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString(), PlayerDeal.class);
                }
                if (node.equalsIgnoreCase("notification")) {
                    Gson gson = new Gson();
                    return GsonInstrumentation.fromJson(gson, jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString(), NotificationResponse.class);
                }
                break;
        }

        return null;
    }
}
