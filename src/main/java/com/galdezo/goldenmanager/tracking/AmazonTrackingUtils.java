/*
 * Sends analytics events to Amazon Mobile Analytics through one shared instance. initialize must
 * run first: it stores the session used for default attributes and starts a background lookup of
 * the advertising id. Each event goes through sendEvent, which creates the event by name, adds the
 * caller's attribute pairs, then appends default attributes read from the session, the server
 * clock and the device before recording it. The send* helpers fix an event name and, for some,
 * attribute keys such as "competition" or "name". Any failure inside sendEvent is logged and
 * reported to Crashlytics instead of being thrown.
 */
package com.galdezo.goldenmanager.tracking;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.util.PhoneUtils;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Utility class that allows to send events to Amazon Mobile Analytics.
 */
public class AmazonTrackingUtils {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static AmazonTrackingUtils instance;

    /**
     * Formats the event timestamp in 24-hour form; with the UTC conversion below, 2:30:05 PM UTC
     * gives "14:30:05" as the time part.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Evaluated once when the class loads and reused for every event's "model_type" attribute.
     */
    private static final String MODEL_TYPE = PhoneUtils.getDeviceName(null);

    /**
     * Set by initialize; until then it is null and every sendEvent fails inside its catch, so no
     * event is recorded.
     */
    private GoldenSession goldenSession;

    /**
     * Volatile because the background lookup writes it while event calls on other threads read it.
     * Keeps its initial value until the lookup succeeds or if the lookup fails, and becomes null
     * if the lookup returns no info; events sent meanwhile carry whatever it holds as "device_id".
     */
    private volatile String advertisingId = "";

    public static AmazonTrackingUtils getInstance() {
        if (instance == null) {
            instance = new AmazonTrackingUtils();
        }
        return instance;
    }

    public void initialize(final Context context, GoldenSession goldenSession) {
        // The lookup runs on the computation scheduler because
        // AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // A null info object is passed on as a null id, which then replaces the
                    // field's initial value.
                    subscriber.onNext(adInfo != null ? adInfo.getId() : null);
                    subscriber.onCompleted();
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    // The three checked exceptions from the Play services call go to the error
                    // handler below, which only logs and leaves advertisingId unchanged.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation()).subscribe(id -> advertisingId = id, error ->
                Log.e("AmazonTrackingUtils", "Error occurred while trying to obtain the Advertising Id", error));
        // The session is stored right away, before the advertising id lookup finishes, so events
        // sent just after initialize use whatever advertisingId holds at that moment.
        this.goldenSession = goldenSession;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Adds the shared attributes every event carries, then records it. Needs a session with a
     * user, a team and a wallet; a missing one throws, and sendEvent catches it.
     */
    private void addDefaultAttributesAndRecordEvent(MobileAnalyticsManager amazonAnalyticsManager, AnalyticsEvent event) {
        // Get user data.
        User user = goldenSession.getUser();
        String globalUserId = String.valueOf(user.getGlobalUserId());
        String level = goldenSession.getMyTeam().getLevel();

        // Get user wallet data.
        String ingots = String.valueOf(goldenSession.getWallet().getAvailableIngots());

        // Uses the application's server time rather than the device clock, shifted to UTC so the
        // formatted timestamp is the same in every time zone.
        DateTime serverTime = new DateTime(BaseApplication.getInstance().getServerTime()).withZone(DateTimeZone.UTC);

        // Add default attributes to be sent along with the events
        event.withAttribute("event_timestamp", serverTime.toString(DATE_TIME_FORMATTER))
                .withAttribute("user_id", globalUserId)
                .withAttribute("device_type", "android")
                .withAttribute("app_version", "1.13.3")
                .withAttribute("model_type", MODEL_TYPE)
                .withAttribute("user_level_id", level)
                .withAttribute("user_ingots", ingots)
                .withAttribute("device_id", advertisingId);

        // Record event in Amazon Mobile Analytics SDK.
        amazonAnalyticsManager.getEventClient().recordEvent(event);
    }

    /**
     * Caller attributes are added before the defaults. The varargs may be empty, giving an event
     * with only the default attributes. An exception anywhere in the try, including a null session
     * or null attribute array, is logged and sent to Crashlytics as a non-fatal.
     */
    public void sendEvent(MobileAnalyticsManager amazonAnalyticsManager, String eventType, Pair<String, String>... attributes) {
        try {
            // Create the event.
            AnalyticsEvent event = amazonAnalyticsManager.getEventClient().createEvent(eventType);

            // Add attributes to the event.
            for (Pair<String, String> attr : attributes) {
                event.withAttribute(attr.first, attr.second);
            }

            // Add the default attributes and then record the event.
            addDefaultAttributesAndRecordEvent(amazonAnalyticsManager, event);
            // Logged only after recording succeeds; an attribute ("sku", "a") shows up as "with
            // params, [sku=a]".
            Log.d("AmazonTrackingUtils", "Amazon - log event [ " + eventType + " ] with params" + getAttributesToString(attributes));
        } catch (Exception e) {
            Log.e("AmazonTrackingUtils", "Error while sending event with Amazon Tracking SDK", e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds the log suffix by appending ", [key=value]" for each pair in order; with no pairs the
     * log line ends right after "with params".
     */
    private String getAttributesToString(Pair<String, String>... attrs) {
        String text = "";
        for (Pair<String, String> attr : attrs) {
            text = text.concat(", [" + attr.first + "=" + attr.second + "]");
        }
        return text;
    }

    /**
     * Events tracked
     */

    public void sendOpenIngotsStoreEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_ingots_store");
    }

    public void sendSelectIngotsPackEvent(MobileAnalyticsManager amazonAnalyticsManager, String sku) {
        sendEvent(amazonAnalyticsManager, "select_ingots_pack", new Pair<>("sku", sku));
    }

    public void sendOpenMoneyStoreEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_money_store");
    }

    /**
     * The type string is passed unchanged as the "competition" attribute, the same key used by the
     * other competition-aware events below.
     */
    public void sendEnterMatchEvent(MobileAnalyticsManager amazonAnalyticsManager, String type) {
        sendEvent(amazonAnalyticsManager, "enter_match", new Pair<>("competition", type));
    }

    public void sendMatchTacticSubstitutionEvent(MobileAnalyticsManager amazonAnalyticsManager, String type) {
        sendEvent(amazonAnalyticsManager, "match_tactic_substitution",
                new Pair<>("competition", type));
    }

    public void sendMatchPlayerSubstitutionEvent(MobileAnalyticsManager amazonAnalyticsManager, String type) {
        sendEvent(amazonAnalyticsManager, "match_player_substitution",
                new Pair<>("competition", type));
    }

    public void sendLineupPlayerSubstitutionEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "lineup_player_substitution");
    }

    public void sendLineupTacticSubstitutionEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "lineup_tactic_substitution");
    }

    public void sendOpenLineupEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_lineup");
    }

    public void sendOpenTeamStatsEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_team_stats");
    }

    public void sendOpenRivalReportEvent(MobileAnalyticsManager amazonAnalyticsManager, String comingFrom) {
        sendEvent(amazonAnalyticsManager, "open_rival_report",
                new Pair<>("coming_from", comingFrom));
    }

    public void sendOpenMatchSummaryEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_match_summary");
    }

    public void sendOpenPrepareNextMatchEvent(MobileAnalyticsManager amazonAnalyticsManager, String type) {
        sendEvent(amazonAnalyticsManager, "open_prepare_next_match",
                new Pair<>("competition", type));
    }

    public void sendOpenTrainingsEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_trainings");
    }

    public void sendOpenMarketAuctionsEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_market_auctions");
    }

    public void sendOpenMarketDirectPurchaseEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_market_direct_purchase");
    }

    public void sendSetMarketFilterEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "set_market_filter");
    }

    public void sendSetTicketPriceEvent(MobileAnalyticsManager amazonAnalyticsManager, String type) {
        sendEvent(amazonAnalyticsManager, "set_ticket_price",
                new Pair<>("competition", type));
    }

    public void sendOpenKitsStoreEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_kits_store");
    }

    public void sendWearKitEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "wear_kit");
    }

    public void sendOpenLeagueTableEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_league_table");
    }

    public void sendOpenCupTableEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_cup_table");
    }

    public void sendOpenChampionshipTableEvent(MobileAnalyticsManager amazonAnalyticsManager, String type) {
        sendEvent(amazonAnalyticsManager, "open_championship_table", new Pair<>("competition", type));
    }

    public void sendOpenFriendsRankingEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_friends_ranking");
    }

    public void sendOpenWorldToursEvent(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_world_tours");
    }

    /**
     * Method names and event names differ here and below (sendShowFriendsLeagueRoom records
     * "open_friends_league_room", sendOpenHonors records "open_trophy_room"), so look up analytics
     * data by the string, not the method name.
     */
    public void sendShowFriendsLeagueRoom(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_friends_league_room");
    }

    public void sendShowFriendsLeagueLanding(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_friends_league_landing");
    }

    public void sendShowFriendsLeagueTable(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_friends_league_table");
    }

    public void sendChangeNameFriendsLeague(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "change_name_friends_league");
    }

    public void sendInviteToFriendsLeagueClick(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "invite_friends_league");
    }

    public void sendOpenHonors(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_trophy_room");
    }

    public void sendOpenPlayerComparison(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_compare_players");
    }

    public void sendOpenTrophiesHistory(MobileAnalyticsManager amazonAnalyticsManager) {
        sendEvent(amazonAnalyticsManager, "open_trophy_list");
    }

    public void sendEmotionalDisplayEvent(MobileAnalyticsManager amazonAnalyticsManager, String emotionalName) {
        // TextUtils.isEmpty is true for both null and "", so a nameless display records nothing;
        // the same check guards the other emotional and inbox events.
        if (!TextUtils.isEmpty(emotionalName)) {
            // getUserLevel is evaluated as an argument before sendEvent runs, so it sits outside
            // sendEvent's catch.
            sendEvent(amazonAnalyticsManager, "emotional_display", new Pair<>("name", emotionalName),
                    getUserLevel());
        }
    }

    public void sendEmotionalGoEvent(MobileAnalyticsManager amazonAnalyticsManager, String emotionalName) {
        if (!TextUtils.isEmpty(emotionalName)) {
            sendEvent(amazonAnalyticsManager, "emotional_go", new Pair<>("name", emotionalName),
                    getUserLevel());
        }
    }

    public void sendInboxDisplayEvent(MobileAnalyticsManager amazonAnalyticsManager, String inboxName) {
        if (!TextUtils.isEmpty(inboxName)) {
            sendEvent(amazonAnalyticsManager, "inbox_display", new Pair<>("name", inboxName),
                    getUserLevel());
        }
    }

    public void sendInboxGoEvent(MobileAnalyticsManager amazonAnalyticsManager, String inboxName) {
        if (!TextUtils.isEmpty(inboxName)) {
            sendEvent(amazonAnalyticsManager, "inbox_go", new Pair<>("name", inboxName),
                    getUserLevel());
        }
    }

    /**
     * Reads the team from the application's session rather than the one stored by initialize, and
     * sends its level under "user_level" in addition to the default "user_level_id".
     */
    private Pair<String, String> getUserLevel() {
        Team myTeam = BaseApplication.getInstance().getGoldenSession().getMyTeam();
        return new Pair<>("user_level", myTeam.getLevel());
    }
}
