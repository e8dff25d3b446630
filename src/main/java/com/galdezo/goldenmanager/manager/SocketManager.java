/*
 * Turns JSON socket messages into model objects and sends each one to two places: EventManager,
 * with an integer code, and, for some types, the static Rx subjects exposed below. handleMessage
 * reads "event_type" and "data". For revalidate and delete, the whole data object is parsed under
 * the EVENT_TYPE table. For every other event type, each key of data is routed by its value kind,
 * and the channel flag picks the public or user code table. A type with no code resolves to -1 and
 * is dropped before parsing. Any JSONException stops the message and posts a generic error on
 * EventBus.
 */
package com.galdezo.goldenmanager.manager;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.api.event.GenericEvent;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.dashboard.viewmodel.CompetitionQueue;
import com.galdezo.goldenmanager.data.message.entity.MessageEntity;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.model.pojos.market.Auction;
import com.galdezo.goldenmanager.model.pojos.market.Bid;
import com.galdezo.goldenmanager.model.pojos.market.PlayerDeal;
import com.galdezo.goldenmanager.model.pojos.user.Feature;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;
import com.galdezo.goldenmanager.model.pojos.user.WalletTransaction;
import com.galdezo.goldenmanager.model.response.DeleteEntity;
import com.galdezo.goldenmanager.model.response.RevalidateResponse;
import com.galdezo.goldenmanager.util.EventManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SocketManager {

  /**
   * Chooses which code table getEventCode reads. PUBLIC_CHANNEL and USER_CHANNEL share one parsing
   * branch in parseObject and differ only in their code table.
   */
  private enum MessageFilter {
    PUBLIC_CHANNEL, USER_CHANNEL, EVENT_TYPE
  }

  /**
   * These subjects are static and shared by every subscriber in the process. A PublishSubject
   * delivers only items emitted after subscription, so earlier socket events are not replayed.
   */
  private static final PublishSubject<List<Feature>> achievementsSubject = PublishSubject.create();
  private static final PublishSubject<MessageEntity> messageSubject = PublishSubject.create();
  private static final PublishSubject<String> deletedMessageSubject = PublishSubject.create();
  private static final PublishSubject<String> deletedRoomSubject = PublishSubject.create();
  private static final PublishSubject<String> revalidateRoomObservable = PublishSubject.create();
  private static final PublishSubject<String> revalidateUserObservable = PublishSubject.create();
  private static final PublishSubject<List<WalletTransaction>> transactionsSubject =
      PublishSubject.create();

  /**
   * Types accepted on the public channel. Any other key there, for example "bid", gets -1 and is
   * dropped.
   */
  private static final Map<String, Integer> publicEvents = Collections
      .unmodifiableMap(new HashMap<String, Integer>() {{
        put("auction", 113717124);
        put("player_deal", 135409015);
      }});

  /**
   * Types accepted on the user channel. "auction" appears here as well, with a different code from
   * the public table, so the same key yields a code that depends on the channel.
   */
  private static final Map<String, Integer> userEvents =
      Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        put("auction", 161417124);
        put("bid", 101418124);
        put("wallets", 161517124);
        put("wallet_transactions", 1144281216);
        put("squad", 113708015);
        put("message", 18481125);
        put("achievement", 152609065);
        put("competition_queue", 1212270416);
      }});

  /**
   * Types read from the outer event_type rather than from a data key. This table is used for
   * revalidate and delete objects and for string values.
   */
  private static final Map<String, Integer> eventTypeEvents =
      Collections.unmodifiableMap(new HashMap<String, Integer>() {{
        put("live_match", 110626015);
        put("revalidate", 133426015);
        put("delete", 1304080616);
      }});

  /**
   * Returns only the Observable view, so callers can subscribe but cannot push items into the
   * subject.
   */
  public static Observable<List<Feature>> getAchievementsObservable() {
    return achievementsSubject.asObservable();
  }

  public static Observable<List<WalletTransaction>> getWalletTransactionObservable() {
    return transactionsSubject.asObservable();
  }

  public static Observable<MessageEntity> message() {

    return messageSubject.asObservable();
  }

  public static Observable<String> deletedMessage() {

    return deletedMessageSubject.asObservable();
  }

  public static Observable<String> deletedRoom() {

    return deletedRoomSubject.asObservable();
  }

  public static Observable<String> getRevalidateRoomObservable() {

    return revalidateRoomObservable.asObservable();
  }

  public static Observable<String> getRevalidateUserObservable() {

    return revalidateUserObservable.asObservable();
  }

  /**
   * Entry point for one raw socket message. A missing "event_type" or "data" key makes get throw
   * JSONException, which is handled by the catch below.
   */
  public static void handleMessage(String message, boolean publicChannel) {

    try {
      JSONObject jsonObject = new JSONObject(message);
      String eventType = (String) jsonObject.get("event_type");
      JSONObject jsonObjectData = (JSONObject) jsonObject.get("data");
      //The data on these eventTypes comes without a type. Workaround to execute one method
      if (eventType.equalsIgnoreCase("revalidate") || eventType.equalsIgnoreCase("delete")) {
        sendParsedObject(eventType, jsonObjectData, MessageFilter.EVENT_TYPE);
      } else {
        // Each key of data is treated as a type name. For example, {"bid": {...}} on the user
        // channel parses a Bid and sends it with the "bid" code from userEvents. Values that are
        // numbers, booleans or null match no branch and are skipped.
        Iterator<String> it = jsonObjectData.keys();
        while (it.hasNext()) {
          String key = it.next();
          Object type = jsonObjectData.get(key);
          MessageFilter filter =
              (publicChannel) ? MessageFilter.PUBLIC_CHANNEL : MessageFilter.USER_CHANNEL;
          if (type instanceof JSONObject) {
            sendParsedObject(key, (JSONObject) type, filter);
          } else if (type instanceof JSONArray) {
            sendParsedArray(key, (JSONArray) type, filter);
          } else if (type instanceof String) {
            // String values use the outer eventType, not the key, under the EVENT_TYPE table. The
            // string is therefore sent only when event_type itself is listed there, such as
            // "live_match".
            sendParsedString(eventType, (String) type, MessageFilter.EVENT_TYPE);
          }
        }
      }
    } catch (JSONException e) {
      // The try wraps the whole key loop, so one failing key also drops the keys after it.
      Crashlytics.logException(e);
      GenericEvent event = new GenericEvent("on_error");
      event.setRequestType(122218124);
      event.setError(BaseApplication.getInstance()
          .getBaseContext()
          .getResources()
          .getString(R.string.common_error));
      EventBus.getDefault().post(event);
    }
  }

  /**
   * An empty or null message is skipped even when the type has a code.
   */
  private static void sendParsedString(String stringType, String message, MessageFilter filter)
      throws JSONException {
    int eventType = getEventCode(stringType, filter);
    if (eventType != -1 && !TextUtils.isEmpty(message)) {
      EventManager.sendEvent(message, eventType);
    }
  }

  /**
   * A type can have a code and still have no class in parseObject. Then result is null and nothing
   * is sent.
   */
  private static void sendParsedObject(String stringType, JSONObject data, MessageFilter filter)
      throws JSONException {
    int eventType = getEventCode(stringType, filter);
    if (eventType != -1) {
      Object result = parseObject(stringType, data, filter);
      if (result != null) {
        // The EventManager event is sent first, then sendEvent feeds the matching Rx subject, if
        // there is one.
        EventManager.sendEvent(result, eventType);
        sendEvent(stringType, result);
      }
    }
  }

  /**
   * Every element is cast to JSONObject, and elements that parse to null are left out. The list is
   * sent once, and only if it is non-empty. For example, a three-item "wallet_transactions" array
   * gives one list of three WalletTransaction objects.
   */
  private static void sendParsedArray(String stringType, JSONArray data, MessageFilter filter)
      throws JSONException {
    int eventType = getEventCode(stringType, filter);
    if (eventType != -1) {
      List<Object> result = new ArrayList<>();
      for (int i = 0; i < data.length(); i++) {
        JSONObject jsonObject = (JSONObject) data.get(i);
        Object object = parseObject(stringType, jsonObject, filter);
        if (object != null) result.add(object);
      }
      if (!result.isEmpty()) {
        EventManager.sendEvent(result, eventType);
        sendEvent(stringType, result);
      }
    }
  }

  private static int getEventCode(String stringType, MessageFilter filter) {
    switch (filter) {
      case PUBLIC_CHANNEL:
        return getEventFromMap(publicEvents, stringType);
      case USER_CHANNEL:
        return getEventFromMap(userEvents, stringType);
      case EVENT_TYPE:
        return getEventFromMap(eventTypeEvents, stringType);
      default:
        return -1;
    }
  }

  /**
   * Returns -1 as the "no code" value. A null or empty type returns -1 without a map lookup.
   */
  private static int getEventFromMap(Map<String, Integer> map, String stringType) {
    int eventType = -1;

    if (!TextUtils.isEmpty(stringType) && map.containsKey(stringType)) {
      eventType = map.get(stringType);
    }
    return eventType;
  }

  /**
   * Names are matched case-insensitively here. The code tables and sendEvent are case-sensitive,
   * so in practice a key must match exactly to get this far. A new Gson is built for each call,
   * and the method returns null for a name it does not list.
   */
  private static Object parseObject(String stringType, JSONObject data, MessageFilter filter) {
    Object result = null;
    switch (filter) {
      case PUBLIC_CHANNEL:
      case USER_CHANNEL:
        if (stringType.equalsIgnoreCase("auction")) {
          result = new Gson().fromJson(data.toString(), Auction.class);
        } else if (stringType.equalsIgnoreCase("bid")) {
          result = new Gson().fromJson(data.toString(), Bid.class);
        } else if (stringType.equalsIgnoreCase("wallets")) {
          result = new Gson().fromJson(data.toString(), Wallet.class);
        } else if (stringType.equalsIgnoreCase("wallet_transactions")) {
          result = new Gson().fromJson(data.toString(), WalletTransaction.class);
        } else if (stringType.equalsIgnoreCase("squad")) {
          result = new Gson().fromJson(data.toString(), Squad.class);
        } else if (stringType.equalsIgnoreCase("player_deal")) {
          result = new Gson().fromJson(data.toString(), PlayerDeal.class);
        } else if (stringType.equalsIgnoreCase("message")) {
          result = new Gson().fromJson(data.toString(), MessageEntity.class);
        } else if (stringType.equalsIgnoreCase("achievement")) {
          result = new Gson().fromJson(data.toString(), Feature.class);
        } else if (stringType.equalsIgnoreCase("competition_queue")) {
          result = new Gson().fromJson(data.toString(), CompetitionQueue.class);
        }
        break;
      case EVENT_TYPE:
        if (stringType.equalsIgnoreCase("revalidate")) {
          result = new Gson().fromJson(data.toString(), RevalidateResponse.class);
        } else if (stringType.equalsIgnoreCase("delete")) {
          result = new Gson().fromJson(data.toString(), DeleteEntity.class);
        }
        break;
    }
    return result;
  }

  /**
   * Only some types feed a subject. Auction, player deal, wallets, squad and competition queue
   * reach listeners only through EventManager.
   */
  private static void sendEvent(String stringType, Object data) {

    switch (stringType) {
      case "auction":
        break;
      case "player_deal":
        break;
      case "wallets":
        break;
      case "wallet_transactions":
        transactionsSubject.onNext((List<WalletTransaction>) data);
        break;
      case "squad":
        break;
      case "message":
        messageSubject.onNext((MessageEntity) data);
        break;
      case "achievement":
        // A single achievement is wrapped in a one-element list to fit the List<Feature> type of
        // the subject.
        Feature ach = (Feature) data;
        achievementsSubject.onNext(Collections.singletonList(ach));
        break;
      case "competition_queue":
        break;
      case "revalidate":
        RevalidateResponse revalidateResponse = (RevalidateResponse) data;
        // Only the models "room" and "user" are forwarded, each as its id. Any other model emits
        // nothing.
        switch (revalidateResponse.getModel()) {
          case "room":
            revalidateRoomObservable.onNext(revalidateResponse.getId());
            break;
          case "user":
            revalidateUserObservable.onNext(revalidateResponse.getId());
            break;
        }
        break;
      case "delete":
        DeleteEntity deleteEntity = (DeleteEntity) data;
        // Deleted "message" and "room" ids go to their own subjects. Any other model emits
        // nothing.
        switch (deleteEntity.getModel()) {
          case "message":
            deletedMessageSubject.onNext(deleteEntity.getId());
            break;
          case "room":
            deletedRoomSubject.onNext(deleteEntity.getId());
            break;
        }
        break;
    }
  }
}
