/*
 * Robolectric UI tests that drive the app's store, offers, inbox, pop-up messages, notifications,
 * profile, settings, support and guide screens against a stub server. Each test checks what the
 * screens show, the requests the server has logged, and the server's world state. Most tests begin
 * with start, which logs in through the base class, reaches home and closes the GM News greeting.
 * Between actions the tests advance time with host.run or host.runUntil. Several managers keep
 * state in static fields, so logIn clears them with freshProcess first, and startServer marks
 * pendingGuide as pending when a test sets it. When the test thread reads or changes the world
 * while the app may be talking to the server, it holds server.world's lock.
 */
package com.galdezo.goldenmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cesards.android.flotable.hint.edittext.FlotableHintEditText;
import com.galdezo.goldenmanager.AppHost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.ImageChooserActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.finances.fragment.SponsorsFragment;
import com.galdezo.goldenmanager.fragment.settings.SettingsFragment;
import com.galdezo.goldenmanager.gcm.service.GcmIntentService;
import com.galdezo.goldenmanager.gmnews.activity.GMNewsActivity;
import com.galdezo.goldenmanager.guide.GuideActivityDelegate;
import com.galdezo.goldenmanager.message.activity.EmotionalMessageActivity;
import com.galdezo.goldenmanager.message.activity.MessageActivity;
import com.galdezo.goldenmanager.message.inbox.InboxExtendedFragment;
import com.galdezo.goldenmanager.message.inbox.InboxFragment;
import com.galdezo.goldenmanager.message.manager.EmotionalMessageManager;
import com.galdezo.goldenmanager.message.manager.InboxMessageManager;
import com.galdezo.goldenmanager.message.service.AlarmNotificationService;
import com.galdezo.goldenmanager.offers.activity.OffersActivity;
import com.galdezo.goldenmanager.prefs.AppPrefs;
import com.galdezo.goldenmanager.signup.activity.SignupActivity;
import com.galdezo.goldenmanager.store.StoreActivity;
import com.galdezo.goldenmanager.support.SupportFragment;
import com.galdezo.goldenmanager.trophy_room.TrophyRoomTabStripFragment;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;
import com.zendesk.sdk.support.SupportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.StubServer;
import stubserver.World;

/** Jobs: shops, offers and rewards, messages and notifications, profile, settings, support, tutorials. */
@Config(qualifiers = "w360dp-h640dp")
public class ShopMessageJobsTest extends JobTest {

    /** A guide the manager has not yet followed, or null. */
    private String pendingGuide;

    @Override
    protected Activity logIn(boolean newUser) throws Exception {
        // Static state lives as long as the JVM, not the test, so it is wiped before every
        // base-class login; otherwise a queued message or guide instance from an earlier test
        // could show or hold back a pop-up here.
        freshProcess();
        return super.logIn(newUser);
    }

    @Override
    protected void startServer(boolean newUser) {
        // The base setup runs first so the guides table exists before one of its entries is
        // changed.
        super.startServer(newUser);
        // A null pendingGuide leaves the guide statuses as the base setup made them;
        // guideStartsOnDashboard sets it before calling home().
        if (pendingGuide != null) {
            server.world.t("guides").get(pendingGuide).addProperty("status", "pending");
        }
    }

    /** A fresh process: no message queue, pop-up flags, guides or inbox kept (in static fields) from an earlier test. */
    private static void freshProcess() throws Exception {
        EmotionalMessageManager.clearQueue();
        // The presenting and parsing flags are set back to false, their starting value in a new
        // process.
        EmotionalMessageManager.presentingEmotional = false;
        EmotionalMessageManager.parsingMessages = false;
        GMNewsActivity.PRESENTING_GMNEWS = false;
        InboxMessageManager.clearMessages();
        // The blockers list is private and static, so reflection reaches it and get(null) reads it
        // with no instance; it is emptied in place, so the manager keeps the same list object.
        Field blockers = EmotionalMessageManager.class.getDeclaredField("blockers");
        blockers.setAccessible(true);
        ((List<?>) blockers.get(null)).clear();
        // Nulling the static instance field drops the guide delegate held from an earlier test.
        Field guides = GuideActivityDelegate.class.getDeclaredField("instance");
        guides.setAccessible(true);
        guides.set(null, null);
    }

    /** Logs in, reaches home and closes the GM News pop-up that greets the manager. */
    private BaseActivity start() throws Exception {
        BaseActivity home = home();
        // GM News opens above home after login and must be closed before home takes taps; the 5000
        // ms wait covers its slower arrival.
        click(host.runUntil(GMNewsActivity.class, 5000), R.id.txt_close);
        // Waiting for BaseActivity again confirms home is back in front before the short settle
        // run.
        host.runUntil(BaseActivity.class, 3000);
        host.run(500);
        return home;
    }

    /** Taps a view of the action bar (some of its ids also stand in screens below it). */
    private static void tapActionBar(Activity activity, int id) {
        // The id is looked up in the action bar's custom view, not the content view, because the
        // drawer, store and settings buttons live there.
        tap(activity.getActionBar().getCustomView().findViewById(id));
    }

    /**
     * Opens the drawer with the action-bar title and, once it is open, taps one of the buttons shown while it is;
     * runs until the drawer has closed (its buttons hide), when the tapped one acts, and draws the frames a device
     * draws next: the drawer's last slide step asks for one more, which clears its shade (until then the drawer
     * layout takes a press on the content as a tap on the shade).
     */
    private void drawerButton(BaseActivity home, int id) throws Exception {
        tapActionBar(home, R.id.actionbar_title);
        // frames keeps drawing until isDrawerOpened turns true or 3000 ms pass, so the drawer's
        // buttons are showing before one is tapped.
        frames(home, home::isDrawerOpened, 3000);
        tapActionBar(home, id);
        // The button is looked up once more, so the next condition can poll its visibility while
        // the drawer slides shut.
        View button = home.getActionBar().getCustomView().findViewById(id);
        frames(home, () -> !button.isShown(), 3000);
        // The condition never holds, so frames simply draws for the full 100 ms, which gives the
        // drawer the extra frame that clears its shade.
        frames(home, () -> false, 100);
    }

    /** The row at a position of a list, scrolled into view. */
    private View row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // A RecyclerView returns a view holder only for a position that is laid out, so the list
        // scrolls there and the looper runs 200 ms before the lookup.
        list.scrollToPosition(position);
        host.run(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Accepts the call to action of the pop-up that shows. */
    private void acceptPopup() throws Exception {
        // The pop-up may take a moment to open, so it is awaited for up to 3000 ms; the 1000 ms
        // run afterwards lets the accepted action reach the server and the wallet.
        click(host.runUntil(MessageActivity.class, 3000), R.id.txt_btn_bottom);
        host.run(1000);
    }

    private static String texts(Activity activity) {
        // All visible texts under the window's decor view are joined into one string, which serves
        // both for contains checks and as the assertion message on failure.
        return AppHost.visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    private static Fragment shown(Activity activity) {
        // Returns null when no fragment sits in the container.
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static long ingots() {
        // Reads the app's local wallet in the session, not the server's copy.
        return BaseApplication.getInstance().getGoldenSession().getWallet().getAvailableIngots();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void buyIngotsEndsNotPaid() throws Exception {
        BaseActivity home = start();
        tapActionBar(home, R.id.money_section_ingots);
        StoreActivity store = host.runUntil(StoreActivity.class, 3000);
        host.run(1000);
        // Position 1 is the second row of the ingot store; the row is scrolled into view before
        // its prize container is tapped.
        tap(row(store, R.id.fragment_ingot_store_rv, 1).findViewById(R.id.row_ingot_store_prize_container_fl));
        host.run(1000);
        // Tapping the row must not post a payment; the local balance stays at 50 and the store
        // still lists its "80" entry.
        assertFalse(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /api/payments")));
        assertEquals(50, ingots());
        assertTrue(texts(store), texts(store).contains("80"));
    }

    @Test
    public void buyBundleOfferEndsNotPaid() throws Exception {
        BaseActivity home = start();
        tapActionBar(home, R.id.img_actionbar_offers);
        OffersActivity offers = host.runUntil(OffersActivity.class, 3000);
        host.run(1000);
        ListView list = (ListView) offers.findViewById(R.id.lst_offers_list);
        // The offers list must hold exactly two offers, so position 1 is the last one.
        assertEquals(2, list.getCount());
        reach(list);
        list.setSelection(1); // the user scrolls down to the second offer
        host.run(300);
        // getChildAt counts only visible rows, so the offer's position minus the first visible
        // position gives the child index; if setSelection left position 1 at the top, that is
        // child 0.
        list.performItemClick(reach(list.getChildAt(1 - list.getFirstVisiblePosition())), 1, 1);
        host.run(1500);
        // Tapping the bundle must trigger a player availability check but no purchase post, and
        // the balance is still 50.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /api/player_availability_statuses/")));
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("POST /api/purchases")));
        assertEquals(50, ingots());
        // home runs below the offers: what the server books meanwhile (as for a paid offer) reaches it and confirms
        synchronized (server.world) {
            // The server's wallet goes to 60, and one update on the manager's user channel carries
            // both the wallet and a transaction of 10 ingots, so 50 + 10 = 60 on arrival.
            server.world.wallet().addProperty("available_ingots", 60);
            server.publish("user:" + World.ME, "update", StubServer.o("wallets", StubServer.a(server.world.wallet()), "wallet_transactions",
                    StubServer.a(StubServer.o("id", "wt-offer", "product_sku", "offer_sku", "money", 0, "ingots", 10, "product_type", "offer_pack"))));
        }
        EmotionalMessageActivity confirmation = host.runUntil(EmotionalMessageActivity.class, 5000);
        assertTrue(texts(confirmation), texts(confirmation).contains("Alignment offer purchase successful"));
        // The local balance takes the pushed wallet's 60 even though the offers screen is on top.
        assertEquals(60, ingots());
    }

    @Test
    public void watchVideoForFreeIngots() throws Exception {
        BaseActivity home = start();
        tapActionBar(home, R.id.actionbar_title);
        frames(home, home::isDrawerOpened, 3000);
        // drawer_spam is the drawer's free-ingots button; it is looked up on home, not in the
        // action bar.
        View spam = home.findViewById(R.id.drawer_spam);
        host.runUntil(spam::isShown, 15000); // the free-ingots button shows once a video is offered
        tap(spam);
        // the video service offers a video ten seconds after it starts; its close confirms the ingots
        host.runUntil(() -> texts(home).contains("Alignment coins packages ingots recieved"), 15000);
        assertTrue(texts(home), texts(home).contains("Alignment coins packages ingots recieved"));
        // The balance rises from 50 to 52 only after the video's close is confirmed, so this waits
        // up to 15000 ms instead of reading it at once.
        host.runUntil(() -> ingots() == 52, 15000);
        // The app must have reported the video to the server.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /api/video_events")));
        assertEquals(52, ingots());
    }

    /** Exchanges the first coin pack (450 K for 45 ingots) in the money store. */
    private void exchangeFirstCoinPack(BaseActivity home) throws Exception {
        tapActionBar(home, R.id.money_section_money);
        StoreActivity store = host.runUntil(StoreActivity.class, 3000);
        host.run(1000);
        // Row position 1 of the money store holds the first coin pack; its prize container starts
        // the exchange, and the pop-up that follows is accepted.
        tap(row(store, R.id.recycler_view, 1).findViewById(R.id.row_money_store_prize_container_fl));
        acceptPopup();
    }

    @Test
    public void exchangeIngotsForMoney() throws Exception {
        exchangeFirstCoinPack(start());
        // 50 ingots less the pack's 45 leaves 5, and the local money includes the pack's 450 K.
        assertEquals(5, ingots());
        assertEquals(970000, BaseApplication.getInstance().getGoldenSession().getWallet().getAvailableMoney());
        // The server's wallet must show the same 5, so the exchange was booked on the server and
        // not only in the app.
        assertEquals(5, server.world.wallet().get("available_ingots").getAsLong());
    }

    @Test
    public void purchaseConfirmation() throws Exception {
        exchangeFirstCoinPack(start());
        EmotionalMessageActivity confirmation = host.runUntil(EmotionalMessageActivity.class, 3000);
        // The confirmation pop-up that follows the exchange names the pack's amount, 450 K.
        assertTrue(texts(confirmation), texts(confirmation).contains("450 K"));
    }

    @Test
    public void readInbox() throws Exception {
        BaseActivity home = start();
        // The inbox button replaces the content of home's fragment container instead of opening a
        // new activity.
        click(home, R.id.activity_base_inbox_fl);
        host.run(2000);
        assertTrue(shown(home) instanceof InboxFragment);
        String list = AppHost.visibleTexts(home.findViewById(R.id.fragment_inbox_list_rv)).toString();
        assertTrue(list, list.contains("Notifications sponsors") && list.contains("Message inbox league report title")
                && list.contains("Competition ready local cup title"));
        // Position 2 is the third row, the local cup message; tapping it opens its expanded view
        // in place.
        tap(row(home, R.id.fragment_inbox_list_rv, 2));
        host.run(1500);
        assertTrue(texts(home), texts(home).contains("Competition ready local cup expanded info win Bronze")
                && texts(home).contains("Competition ready local cup expanded win button"));
        // The expanded view must have loaded a background image as well as its texts.
        assertTrue(((ImageView) home.findViewById(R.id.fragment_inbox_extended_bg_iv)).getDrawable() != null);
    }

    @Test
    public void extendedMessageAction() throws Exception {
        BaseActivity home = start();
        click(home, R.id.activity_base_inbox_fl);
        host.run(2000);
        // Position 1 is the league report, whose expanded fragment has an action button.
        tap(row(home, R.id.fragment_inbox_list_rv, 1));
        host.run(1500);
        assertTrue(shown(home) instanceof InboxExtendedFragment);
        assertTrue(texts(home), texts(home).contains("Message inbox league report detail info 2nd Division 3A"));
        click(home, R.id.fragment_inbox_extended_lb);
        host.run(1500);
        // The action button leads to the trophy room inside the same container.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TrophyRoomTabStripFragment);
    }

    @Test
    public void matchAlarmNotification() throws Exception {
        BaseActivity home = start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // Logging in must have scheduled at least one alarm.
        assertFalse(alarms.getScheduledAlarms().isEmpty());
        host.leave();
        // Robolectric records alarms but never fires them, so the test sends the next alarm's
        // pending intent by hand.
        alarms.getNextScheduledAlarm().operation.send();
        host.run(300);
        Intent service;
        // Started services are taken from the shadow application in order, skipping any that are
        // not the alarm notification service.
        do {
            service = shadowOf(BaseApplication.getInstance()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(AlarmNotificationService.class.getName()));
        // Robolectric only records a started service, so the service is built and its start
        // command run by hand with the recorded intent.
        Robolectric.buildService(AlarmNotificationService.class, service).create().startCommand(0, 1);
        // Polls up to 20 times, 100 ms apart, so about 2 s at most, stopping as soon as a
        // notification is posted.
        for (int i = 0; i < 20 && shadowOf(notifications()).getAllNotifications().isEmpty(); i++) {
            host.run(100);
        }
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        // Tapping the notification must open the sign-up screen.
        assertEquals(SignupActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushNotificationOpensGame() throws Exception {
        // This test skips logIn, so it clears static state, starts the server for an existing user
        // and resets the device itself.
        freshProcess();
        startServer(false);
        freshDevice();
        Bundle data = new Bundle();
        data.putString("message", "Your match begins");
        // The deeplink is a JSON object whose url and params the app joins into one navigation
        // string.
        data.putString("deeplink", "{\"url\":\"managerprofile\",\"params\":\"?action=updateavatar\"}");
        // The push is handed straight to the service's message callback with a Bundle, as a push
        // delivery would.
        Robolectric.buildService(GcmIntentService.class).create().get().onMessageReceived("gcm", data);
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Your match begins", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("goldenmanager://managerprofile?action=updateavatar", open.getStringExtra("extra_navigation"));
        notification.contentIntent.send();
        SignupActivity login = host.runUntil(SignupActivity.class, 3000);
        host.run(500);
        // Logging in from the opened screen carries the navigation extra through to home.
        click(login, R.id.btn_facebook_login);
        // home opens the avatar picker, and GM News opens above home too: the pick still reaches home
        GridView grid = host.runUntil(ImageChooserActivity.class, 20000).findViewById(R.id.grid_profile_images);
        // The grid must hold more than two children before child 2, the third image, can be
        // clicked.
        host.runUntil(() -> grid.getChildCount() > 2, 3000);
        reach(grid);
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
        click(host.runUntil(GMNewsActivity.class, 5000), R.id.txt_close);
        // The action bar's custom action saves the chosen avatar to the server.
        tapActionBar(host.runUntil(BaseActivity.class, 3000), R.id.actionbar_custom_action);
        host.runUntil(() -> { // the server logs a request before it takes the request in
            synchronized (server.world) {
                return "3".equals(server.world.me().get("avatar_id").getAsString());
            }
        }, 3000);
        assertEquals("3", server.world.me().get("avatar_id").getAsString());
    }

    @Test
    public void emotionalMessage() throws Exception {
        start();
        // sendMessage returns the message's JSON object held in the server's world, so its read
        // flag can be checked afterwards.
        JsonObject message = server.world.sendMessage("emotional", "sponsors_reminder", new JsonObject());
        EmotionalMessageActivity shownMessage = host.runUntil(EmotionalMessageActivity.class, 5000);
        host.run(1000);
        assertTrue(texts(shownMessage), texts(shownMessage).contains("Notifications sponsors sign"));
        // The app marks a shown message as read on the server.
        assertTrue(message.get("read").getAsBoolean());
        // its button leads home to the sponsors, the message closes, and the next message still shows
        click(shownMessage, R.id.btn_emotional_action);
        BaseActivity home = host.runUntil(BaseActivity.class, 3000);
        host.run(1500);
        // The message's button must land on home with the sponsors fragment in the container.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof SponsorsFragment);
        server.world.sendMessage("emotional", "sponsors_reminder", new JsonObject());
        // The second message must open a new activity instance, not reuse the closed one.
        assertTrue(host.runUntil(EmotionalMessageActivity.class, 5000) != shownMessage);
    }

    @Test
    public void guideStartsOnDashboard() throws Exception {
        // Set before home() so the server already reports this guide as pending when the app
        // starts.
        pendingGuide = "gm_lineup_team_presentation";
        BaseActivity home = home();
        host.run(3000);
        assertTrue(texts(home), texts(home).contains("Guide lineup step open menu message"));
        // Showing the first step moves the guide's server status from pending to started.
        assertEquals("started", server.world.t("guides").get(pendingGuide).get("status").getAsString());
        // the message leaves free the menu button the step pulses, and the frames laid over targets show them through
        Rect message = new Rect(), menu = new Rect();
        home.getWindow().getDecorView().findViewById(R.id.guide_message_text_container_ll).getGlobalVisibleRect(message);
        home.getMenuView().getGlobalVisibleRect(menu);
        // The guide message's on-screen box must not overlap the menu button's box.
        assertFalse(message + " over " + menu, Rect.intersects(message, menu));
        // getDrawable(1) is the transition's second layer, the one it ends on.
        TransitionDrawable border = (TransitionDrawable) home.getDrawable(R.drawable.transition_transparent_border_golden);
        for (Drawable frame : new Drawable[] {home.getDrawable(R.drawable.glow_square), border.getDrawable(1)}) {
            // Alpha 0 is a fully transparent fill, so both frames show the target they cover.
            assertEquals(0, Color.alpha(((GradientDrawable) frame).getColor().getDefaultColor()));
        }
    }

    @Test
    public void editProfileNickname() throws Exception {
        BaseActivity home = start();
        click(home, R.id.actionbar_profile_view);
        host.run(1500);
        ((FlotableHintEditText) home.findViewById(R.id.user_profile)).getTextView().setText("Boss Nuevo");
        host.run(300);
        // The action bar's custom action saves the profile, which the server stores on the team as
        // manager_nickname.
        tapActionBar(home, R.id.actionbar_custom_action);
        host.run(1500);
        assertEquals("Boss Nuevo", server.world.myTeam().get("manager_nickname").getAsString());
    }

    @Test
    public void settingsLogout() throws Exception {
        BaseActivity home = start();
        drawerButton(home, R.id.actionbar_settings);
        assertTrue(shown(home) instanceof SettingsFragment);
        host.runUntil(() -> ((TextView) home.findViewById(R.id.txt_name)).length() > 0, 3000); // the nickname shows
        SeekBar effects = (SeekBar) reach(home.findViewById(R.id.sb_settings_effects));
        // x lies 65% along the bar's track inside its padding; with width 300 and 20 px padding
        // each side, x = 20 + 0.65 × 260 = 189.
        float x = effects.getPaddingLeft() + 0.65f * (effects.getWidth() - effects.getPaddingLeft() - effects.getPaddingRight());
        touch(effects, x, effects.getHeight() / 2f);
        // The stored effects volume is a string; a tolerance of 0.05 absorbs the rounding of a
        // touch to the bar's steps.
        assertEquals(0.65f, Float.parseFloat(AppPrefs.getInstance(home).getEffectsVolume()), 0.05f); // the bar at 65% stores 65% of full volume
        // Touching at x = 0 moves the bar to its start.
        touch(effects, 0, effects.getHeight() / 2f); // the bar at its start: no effects
        drawerButton(home, R.id.actionbar_support);
        host.run(1000); // the title takes one tap a second
        drawerButton(home, R.id.actionbar_settings); // the settings open again at volume 0
        host.runUntil(() -> ((TextView) home.findViewById(R.id.txt_name)).length() > 0, 3000);
        // At volume 0 the settings show the effects-off glyph in the volume icon.
        assertEquals(home.getString(R.string.gmfont_effects_off), ((TextView) home.findViewById(R.id.tv_volume_icon)).getText().toString());
        click(home, R.id.btn_logout);
        // Logout asks for confirmation through a pop-up, which is accepted.
        acceptPopup();
        SignupActivity login = host.runUntil(SignupActivity.class, 3000);
        host.run(500);
        // Back on the sign-up screen, the login button shows again.
        assertTrue(login.findViewById(R.id.btn_facebook_login).isShown());
    }

    @Test
    public void helpCenter() throws Exception {
        BaseActivity home = start();
        drawerButton(home, R.id.actionbar_support);
        assertTrue(shown(home) instanceof SupportFragment);
        // The support screen shows the user's id and the app version.
        assertTrue(texts(home), texts(home).contains("User: 1001 - App Version: 1.13.3"));
        click(home, R.id.fragment_support_help_lb);
        // The help button must open the support SDK's activity.
        host.runUntil(SupportActivity.class, 3000);
    }

    @Test
    public void achievements() throws Exception {
        BaseActivity home = start();
        drawerButton(home, R.id.actionbar_achievements);
        host.run(1000);
        // peekNextStartedActivityForResult reads the recorded start without removing it; the
        // achievements button starts its screen for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult achievements = shadowOf(home).peekNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.intent.getAction());
        // The request code is checked exactly as the app sends it.
        assertEquals(12401155, achievements.requestCode);
    }

    @Test
    public void emptyInboxShowsANewMessage() throws Exception {
        // seed edits the world before the server starts, so the inbox opens with no messages.
        seed = w -> w.t("messages").clear();
        BaseActivity home = start();
        click(home, R.id.activity_base_inbox_fl);
        host.run(2000);
        // The message arrives after the inbox is already open, so the list must update live.
        server.world.sendMessage("inbox", "sponsors_ready", new JsonObject());
        host.run(2000);
        String list = AppHost.visibleTexts(home.findViewById(R.id.fragment_inbox_list_rv)).toString();
        assertTrue(list, list.contains("Notifications sponsors"));
    }

    @Test
    public void leavingTheStoreBeforeTheBundleIsCheckedKeepsTheGameRunning() throws Exception {
        // The seed turns on the offers_store_embedded_android test before login, so the ingot
        // store shows the bundle row.
        seed = w -> w.t("ab_tests").get("offers_store_embedded_android").addProperty("status", true);
        BaseActivity home = start();
        // The bundle's player is identified by the import code in offer_2's metadata.
        String code = server.world.get("offers", "offer_2").getAsJsonObject("metadata").get("player_import_code").getAsString();
        tapActionBar(home, R.id.money_section_ingots);
        StoreActivity store = host.runUntil(StoreActivity.class, 3000);
        host.run(1000);
        synchronized (server.world) { // the bundle is checked only after the user has left the store, and its player is gone
            tap(row(store, R.id.fragment_ingot_store_rv, 1).findViewById(R.id.row_ingot_store_prize_container_fl));
            host.run(300);
            store.onBackPressed();
            host.run(1000);
            // Removes every player whose code matches, skipping players with no code, so the later
            // availability check finds the player gone.
            server.world.t("players").values().removeIf(p -> p.has("code") && code.equals(p.get("code").getAsString()));
        }
        host.run(1500);
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /api/player_availability_statuses/")));
        // The store must have closed normally; either state proves the back press took effect.
        assertTrue(store.isFinishing() || store.isDestroyed());
    }
}
