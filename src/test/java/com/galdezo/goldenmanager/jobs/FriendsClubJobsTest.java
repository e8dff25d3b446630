/*
 * Runs end-to-end jobs on the friends competitions and club screens (friends ranking and league,
 * sponsors, finances, club profile, kits and trophy room) against the stub server that JobTest
 * provides. open() logs in and closes the news. It then finds the drawer icon whose MenuIconData
 * tag names the wanted MenuSection, opens it, and keeps the activity in home for later lookups.
 * Tests that need a prepared world assign seed before log-in. requested() and times() read the
 * server's request log under its lock. The nested PayingStore class replaces IabHelper's purchase
 * flow only in the test configured with it, so that a kit purchase completes.
 */
package com.galdezo.goldenmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdezo.goldenmanager.AppHost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.billing.util.IabHelper;
import com.galdezo.goldenmanager.billing.util.IabResult;
import com.galdezo.goldenmanager.billing.util.Purchase;
import com.galdezo.goldenmanager.finances.fragment.FinancesFragment;
import com.galdezo.goldenmanager.finances.fragment.SponsorDetailFragment;
import com.galdezo.goldenmanager.finances.fragment.SponsorsFragment;
import com.galdezo.goldenmanager.gmnews.activity.GMNewsActivity;
import com.galdezo.goldenmanager.message.activity.EmotionalMessageActivity;
import com.galdezo.goldenmanager.message.activity.MessageActivity;
import com.galdezo.goldenmanager.model.bundle.finances.SponsorBundle;
import com.galdezo.goldenmanager.model.pojos.menu.MenuIconData;
import com.galdezo.goldenmanager.model.pojos.menu.MenuSection;
import com.galdezo.goldenmanager.view.generic.LoadingButton;
import com.cesards.android.flotable.hint.edittext.FlotableHintEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubserver.StubServer;
import stubserver.World;

/** Jobs: friends ranking and league, sponsors, finances, club profile, kits, trophy room. */
@Config(qualifiers = "w360dp-h640dp")
public class FriendsClubJobsTest extends JobTest {
    /**
     * The nine drawer positions; open() checks each one, because a section's position is read from
     * the icon's tag rather than fixed.
     */
    private static final int[] MENU = {R.id.menu_position_0, R.id.menu_position_1, R.id.menu_position_2, R.id.menu_position_3,
            R.id.menu_position_4, R.id.menu_position_5, R.id.menu_position_6, R.id.menu_position_7, R.id.menu_position_8};

    /**
     * Set by open(), and also used directly by tests that log in through it.
     */
    private BaseActivity home;

    /** Logs in, closes the news, taps the drawer section and (if not 0) its submenu entry; returns the fragment shown. */
    private Fragment open(MenuSection section, int submenu) throws Exception {
        home = home();
        closeNews();
        for (int id : MENU) {
            View icon = home.findViewById(id);
            // Icons without a MenuIconData tag are skipped by the instanceof check; only a tag
            // naming the wanted section triggers fromMenu.
            if (icon.getTag() instanceof MenuIconData && ((MenuIconData) icon.getTag()).getMenuSection() == section) {
                fromMenu(home, submenu == 0 ? new int[]{id} : new int[]{id, submenu});
            }
        }
        host.run(2500);
        return shown(home);
    }

    /** Closes the news of the last match, which shows after the log-in. */
    private void closeNews() throws Exception {
        click(host.runUntil(GMNewsActivity.class, 10000), R.id.txt_close);
        host.runUntil(BaseActivity.class, 3000);
    }

    private static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static List<String> texts(View view) {
        return AppHost.visibleTexts(view);
    }

    private boolean requested(String request) {
        // Holds the request list's lock during contains, matching times() and any other code that
        // synchronizes on that list.
        synchronized (server.requests) {
            return server.requests.contains(request);
        }
    }

    private int times(String request) {
        synchronized (server.requests) {
            // frequency counts repeated entries, e.g. 3 when m5's configuration was loaded three
            // times.
            return java.util.Collections.frequency(server.requests, request);
        }
    }

    @Test
    public void friendsRanking() throws Exception {
        Fragment ranking = open(MenuSection.FRIENDS_COMPETITIONS, R.id.submenu_friends_ranking);
        List<String> texts = texts(ranking.getView());
        assertTrue(requested("GET /api/friends?include_me=true"));
        // my two Facebook friends and I, best overall first
        assertEquals(List.of("Deportivo Mock", "Real Loopback", "Atletico Stub"),
                List.of(texts.get(1), texts.get(6), texts.get(11)));
    }

    /** The friends league page (tab 0) as the drawer opens it. */
    private View friendsLeague() throws Exception {
        Fragment tabs = open(MenuSection.FRIENDS_COMPETITIONS, R.id.submenu_friends_league);
        // The friends league frame on tab 0, which switches between the landing and room layouts.
        return tabs.getView().findViewById(R.id.fragment_friends_league_fl);
    }

    private static boolean shows(View page, int id) {
        // Checks only the view's own visibility, not its ancestors'.
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private List<String> roomAccounts(String code) {
        List<String> ids = new java.util.ArrayList<>();
        // Account ids of a room in the server's stored order, so the order of joins can be
        // asserted.
        server.world.get("rooms", code).getAsJsonArray("account_ids").forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    @Test
    public void friendsLeagueLanding() throws Exception {
        View page = friendsLeague();
        // 1001 is the account that appears as mine in the room lists below.
        assertTrue(requested("GET /api/rooms?account_id=1001"));
        assertTrue(shows(page, R.id.fragment_friends_league_landing_layout));
        assertTrue(!shows(page, R.id.fragment_friends_league_room_layout));
        assertTrue(texts(page).containsAll(List.of("Friends league landing create league", "Friends league landing join league")));
    }

    @Test
    public void createFriendsLeague() throws Exception {
        View page = friendsLeague();
        tap(page.findViewById(R.id.friends_league_landing_create_league_cftv));
        host.run(2000);
        assertTrue(shows(page, R.id.fragment_friends_league_room_layout));
        // The new room's code is whichever room key is not the BRT2 room that already exists.
        String code = server.world.t("rooms").keySet().stream().filter(k -> !k.equals("BRT2")).findFirst().get();
        // The created room holds only my account.
        assertEquals(List.of("1001"), roomAccounts(code));
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.contains(code) && texts.contains("Atletico Stub"));
    }

    @Test
    public void joinFriendsLeagueWithCode() throws Exception {
        View page = friendsLeague();
        Activity join = joinScreen(page);
        ((EditText) join.findViewById(R.id.fragment_friends_league_join_code_et)).setText("BRT2");
        click(join, R.id.fragment_friends_league_join_cftv);
        host.runUntil(BaseActivity.class, 5000);
        host.run(2000);
        assertTrue(requested("PUT /api/rooms/BRT2/join"));
        // After the join, BRT2 lists 1002 and then 1001: my account is appended after the owner's.
        assertEquals(List.of("1002", "1001"), roomAccounts("BRT2"));
        assertTrue(shows(page, R.id.fragment_friends_league_room_layout));
        assertTrue(texts(page).containsAll(List.of("Berta's league", "BRT2", "Real Loopback", "Atletico Stub")));
    }

    @Test
    public void joinPublicFriendsLeague() throws Exception {
        View page = friendsLeague();
        Activity join = joinScreen(page);
        click(join, R.id.fragment_friends_league_join_public_cftv);
        host.runUntil(BaseActivity.class, 5000);
        // The room layout may appear only after the join's answer, so it is polled.
        host.runUntil(() -> shows(page, R.id.fragment_friends_league_room_layout), 5000);
        assertTrue(requested("PUT /api/rooms/public/join"));
        assertEquals(List.of("1002", "1001"), roomAccounts("BRT2"));
        assertTrue(texts(page).contains("Berta's league"));
    }

    /** The tab strip made again by the system (as after a rotation) from the given one's saved state; returns its first page. */
    private Fragment recreated(Fragment shown, Fragment again, int container) throws Exception {
        // The shown fragment's state is saved and handed to the fresh fragment before it is added,
        // so the fresh one starts as if it were being restored.
        again.setInitialSavedState(shown.getFragmentManager().saveFragmentInstanceState(shown));
        shown.getActivity().getFragmentManager().beginTransaction().replace(container, again).commit();
        host.run(1500);
        // Returns the first page of the recreated tab strip, whose arguments the callers check.
        return ((com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment) again).getTabStripPagerAdapter().getItem(0);
    }

    @Test
    public void friendsLeagueRoomKeepsItsCodeWhenRecreated() throws Exception {
        friendsLeague();
        Fragment room = recreated(shown(home), com.galdezo.goldenmanager.friends_league.fragment.FriendsLeagueTabStripFragment.newInstance("BRT2"),
                R.id.fragment_container);
        // The code given to newInstance reaches the first page's arguments after restoration.
        assertEquals("BRT2", room.getArguments().getString("arg_join_league_code"));
    }

    @Test
    public void friendsLeagueJoinKeepsItsCodeWhenRecreated() throws Exception {
        Activity join = joinScreen(friendsLeague());
        // The join screen's DetailActivity hosts its tab strip in R.id.content, not in
        // fragment_container.
        Fragment page = recreated(join.getFragmentManager().findFragmentById(R.id.content),
                com.galdezo.goldenmanager.friends_league.fragment.FriendsLeagueJoinTabStripFragment.newInstance("BRT2"), R.id.content);
        assertEquals("BRT2", page.getArguments().getString("arg_join_league_code"));
    }

    /** The join screen, opened from the friends league page's join button. */
    private Activity joinScreen(View page) throws Exception {
        tap(page.findViewById(R.id.friends_league_landing_join_league_cftv));
        Activity join = host.runUntil(DetailActivity.class, 5000);
        host.run(500);
        return join;
    }

    /** My friends league page, with me already in Berta's room. */
    private View myRoom() throws Exception {
        // The seed adds 1001 to BRT2 before log-in, so the page opens on the room and not on the
        // landing.
        seed = w -> w.get("rooms", "BRT2").getAsJsonArray("account_ids").add("1001");
        View page = friendsLeague();
        assertTrue(shows(page, R.id.fragment_friends_league_room_layout));
        return page;
    }

    /** The abandon button on my own row of the room. */
    private static View abandon(View page) {
        ViewGroup players = (ViewGroup) page.findViewById(R.id.friends_league_room_players_list_rv);
        for (int i = 0; i < players.getChildCount(); i++) {
            View abandon = players.getChildAt(i).findViewById(R.id.row_friends_league_room_abandon_cftv);
            // Only my own row shows its abandon button; the first visible one is returned, and if
            // none is found the test fails.
            if (abandon != null && abandon.getVisibility() == View.VISIBLE) return abandon;
        }
        throw new AssertionError("no abandon button on the room's rows");
    }

    @Test
    public void renameAndLeaveFriendsLeague() throws Exception {
        View page = myRoom();
        // the countdown shows the room's ten days left, as hours:minutes:seconds
        assertTrue(texts(page).toString(), texts(page).stream().anyMatch(t -> t.matches("23\\d:[0-5]\\d:[0-5]\\d")));
        // on one line beside the long players' info (under real text widths, -Drobolectric.graphicsMode=NATIVE)
        TextView countdown = (TextView) page.findViewById(R.id.friends_league_room_header_time_cftv);
        assertEquals(countdown.getText() + " " + countdown.getWidth(), 1, countdown.getLineCount());
        // the room's expiry message, shown over the room when the room is deleted, hides the room beneath it
        server.publish("user:" + World.ME, "delete", StubServer.o("model", "room", "id", "BRT2"));
        host.run(1000);
        assertTrue(shows(page, R.id.friends_league_embeded_message));
        Drawable cover = page.findViewById(R.id.friends_league_embeded_message).getBackground();
        // An opaque background draws over every pixel of the room below it.
        assertTrue(String.valueOf(cover), cover != null && cover.getOpacity() == PixelFormat.OPAQUE);
        // and takes the touches: a finger below the message's text, on my row's abandon button beneath, opens no pop-up
        View abandon = abandon(page);
        int[] at = new int[2];
        abandon.getLocationInWindow(at);
        // The touch lands at the centre of the abandon button, using window coordinates taken from
        // getLocationInWindow.
        touch(home.getWindow().getDecorView(), at[0] + abandon.getWidth() / 2f, at[1] + abandon.getHeight() / 2f);
        host.run(1500);
        // home still on top shows that no pop-up opened.
        assertTrue(String.valueOf(host.current()), host.current() == home);
        // the room shows again when the server revalidates it
        server.publish("user:" + World.ME, "revalidate", StubServer.o("model", "room", "id", "BRT2"));
        host.run(1500);
        assertTrue(!shows(page, R.id.friends_league_embeded_message));
        // Tapping the league's name reveals the name's edit field, which is filled next.
        tap(page.findViewById(R.id.friends_league_room_header_league_name_cftv));
        host.run(300);
        ((EditText) page.findViewById(R.id.friends_league_room_header_league_name_cfed)).setText("Liga Amigos");
        // The action-bar action saves the new name to the server.
        click(home, R.id.actionbar_custom_action);
        host.run(1500);
        assertEquals("Liga Amigos", server.world.get("rooms", "BRT2").get("name").getAsString());
        // leave: the abandon button on my own row, then the confirmation pop-up
        tap(abandon(page));
        Activity popup = host.runUntil(MessageActivity.class, 3000);
        click(popup, R.id.txt_btn_bottom);
        host.runUntil(BaseActivity.class, 3000);
        host.run(1500);
        // Only the owner is left in BRT2, and my page falls back to the landing.
        assertEquals(List.of("1002"), roomAccounts("BRT2"));
        assertTrue(shows(page, R.id.fragment_friends_league_landing_layout));
    }

    @Test
    public void inviteFriends() throws Exception {
        View page = myRoom();
        assertTrue(texts(page).contains("Friends league room invite"));
        tap(page.findViewById(R.id.friends_league_room_invite_cftv));
        // Idling the main looper lets the tap's activity start be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is a chooser, which carries the send intent inside EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("BRT2 \u2192 https://invite-link.example/BRT2"));
    }

    private GridView openSponsors() throws Exception {
        Fragment sponsors = open(MenuSection.CLUB, R.id.submenu_sponsors);
        return (GridView) sponsors.getView().findViewById(R.id.sponsors_grid);
    }

    private static String label(GridView grid, int position) {
        return ((SponsorBundle) grid.getItemAtPosition(position)).getSponsor().getLabel();
    }

    private static JsonObject copy(JsonObject o) {
        // Deep copy made by serialising and parsing, so edits to the copy leave the world's league
        // and matches unchanged.
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    @Test
    public void friendsLeagueTable() throws Exception {
        // the friends league has started: my club plays a friends league beside the official one
        seed = w -> {
            JsonObject league = copy(w.get("leagues", World.LEAGUE));
            JsonArray matchIds = new JsonArray();
            for (JsonElement id : league.getAsJsonArray("match_ids")) {
                // Each league match is copied with the id "f" plus its own id, league 32 and type
                // friends_league; put's result supplies the stored id for match_ids.
                JsonObject match = copy(w.get("matches", id.getAsString()));
                match.addProperty("id", "f" + id.getAsString());
                match.addProperty("league_id", 32);
                match.addProperty("competition_type", "friends_league");
                matchIds.add(w.put("matches", match).get("id"));
            }
            league.add("match_ids", matchIds);
            league.addProperty("id", 32);
            league.addProperty("name", "Liga Amigos");
            league.addProperty("league_type", "friends");
            // The classification order 13, 11, 12, 14 decides the table rows checked below.
            league.add("classification", StubServer.a(13, 11, 12, 14));
            w.put("leagues", league);
            // My team's league_ids gains 32, so the app loads this league beside the official one.
            w.get("teams", World.MY_TEAM).getAsJsonArray("league_ids").add(32);
        };
        Fragment table = open(MenuSection.FRIENDS_COMPETITIONS, R.id.submenu_friends_league);
        List<String> texts = texts(table.getView());
        // the table of the friends league, in its classification order
        assertEquals("Liga Amigos", texts.get(3));
        // Team names are read at every ninth text, starting at 10: 10, 19 and 28.
        assertEquals(List.of("Deportivo Mock", "Atletico Stub", "Real Loopback"), List.of(texts.get(10), texts.get(19), texts.get(28)));
        // the matchdays page opens on the current day's rows, not on a tall blank separator
        ((ViewPager) table.getView().findViewById(R.id.pager)).setCurrentItem(1);
        // setCurrentItem(1) animates, so frames run for 2000 to let the slide finish.
        frames(home, () -> false, 2000);
        ViewGroup days = (ViewGroup) table.getView().findViewById(R.id.fragment_match_days_rv);
        List<String> seen = new java.util.ArrayList<>();
        int scores = 0;
        for (int i = 0; i < days.getChildCount(); i++) {
            // getGlobalVisibleRect is true only when some part of the row is on screen, so seen
            // holds the texts of visible rows only.
            if (days.getChildAt(i).getGlobalVisibleRect(new Rect())) seen.addAll(texts(days.getChildAt(i)));
            // a score shows through what is laid over it (clear, or a see-through golden tint when it opens the match)
            FrameLayout score = (FrameLayout) days.getChildAt(i).findViewById(R.id.row_matchday_match_score_container_fl);
            // Rows without a score container, such as day separators, are not counted.
            if (score == null) continue;
            scores++;
            assertTrue(String.valueOf(score.getForeground()), score.getForeground().getOpacity() != PixelFormat.OPAQUE);
        }
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.startsWith("Common calendar match day")) && scores > 0);
    }

    @Test
    public void sponsors() throws Exception {
        GridView grid = openSponsors();
        // Sponsors and sponsorships are loaded as two separate requests.
        assertTrue(requested("GET /api/sponsors") && requested("GET /api/sponsorships"));
        // unsigned sponsors first, the federation (signed, with its own folder) last
        assertEquals(List.of("loop_bank", "acme_drinks", "federation"), List.of(label(grid, 0), label(grid, 1), label(grid, 2)));
        assertTrue(texts(grid).contains("Club sponsors sponsor type federation"));
    }

    @Test
    public void signSponsor() throws Exception {
        GridView grid = openSponsors();
        // The wallet balance before signing, which the balance afterwards must exceed.
        long money = server.world.get("wallets", World.MY_TEAM).get("available_money").getAsLong();
        reach(grid);
        // Position 1 with id 1 clicks the second grid item; no view is passed.
        grid.performItemClick(null, 1, 1); // acme_drinks
        host.run(2000);
        Fragment detail = shown(home);
        assertTrue(detail instanceof SponsorDetailFragment);
        click(home, R.id.txt_accept); // offer A, the first page
        host.run(3000);
        // Sponsor 2 is the one at position 1; its sponsorship is found through sponsor_id's
        // sponsorship_id field.
        JsonObject sponsor = server.world.get("sponsors", 2);
        JsonObject sponsorship = server.world.get("sponsorships", sponsor.get("sponsorship_id").getAsLong());
        assertEquals("offer_2_1", sponsorship.get("accepted_offer_id").getAsString());
        assertTrue(server.world.get("wallets", World.MY_TEAM).get("available_money").getAsLong() > money);
        assertTrue(shown(home) instanceof SponsorsFragment);
        // Back on the grid after signing, position 1 still holds sponsor 2.
        assertEquals(2, ((SponsorBundle) ((GridView) shown(home).getView().findViewById(R.id.sponsors_grid)).getItemAtPosition(1))
                .getSponsor().getId());
    }

    @Test
    public void sponsorOfferShowsAgainAfterRotation() throws Exception {
        GridView grid = openSponsors();
        reach(grid);
        grid.performItemClick(null, 1, 1); // acme_drinks
        host.run(2000);
        home.recreate(); // as a rotation does: the offer pages come back from the saved state
        host.run(3000);
        Activity rotated = host.current();
        // A different activity object confirms the recreation, and its window shows the expected
        // text.
        assertTrue(rotated != home && texts(rotated.getWindow().getDecorView()).contains("Dashboard prepare next match"));
    }

    @Test
    public void claimSponsorsReward() throws Exception {
        // An unread emotional message of category sponsors_reward is seeded, so it shows after
        // log-in.
        seed = w -> w.put("messages", StubServer.o("id", "msg9", "display_type", "emotional", "category", "sponsors_reward",
                "read", false, "created_at", 0, "updated_at", 0, "metadata", StubServer.o()));
        home();
        // shown before the news of the last match, unless the news' request answers first
        host.runUntil(() -> host.current() instanceof EmotionalMessageActivity || host.current() instanceof GMNewsActivity, 10000);
        if (host.current() instanceof GMNewsActivity) {
            // When the news answers first, it is closed before waiting for the reward message.
            closeNews();
        }
        Activity claim = host.runUntil(EmotionalMessageActivity.class, 10000);
        host.run(500);
        // The ingot balance before the video, compared after it.
        long ingots = server.world.get("wallets", World.MY_TEAM).get("available_ingots").getAsLong();
        // the video offer shows: watch a video for five more ingots
        assertTrue(claim.findViewById(R.id.view_emotional_info_video_fl).isShown());
        click(claim, R.id.view_emotional_info_video_lb);
        host.run(4000);
        assertTrue(requested("POST /api/video_events"));
        // Watching the video adds exactly 5 ingots.
        assertEquals(ingots + 5, server.world.get("wallets", World.MY_TEAM).get("available_ingots").getAsLong());
    }

    @Test
    public void financialReport() throws Exception {
        Fragment report = open(MenuSection.CLUB, R.id.submenu_financial_report);
        assertTrue(requested("GET /api/balance_items"));
        // incomes: the header with their sum, the initial capital first, then the last home match's tickets
        assertEquals(List.of("Club finances incomes", "520 K", "Initial capital", "500 K", "Tickets", "20 K", "Club finances outcomes", "0 K"),
                texts(report.getView()).subList(2, 10));
    }

    @Test
    public void ticketPrice() throws Exception {
        Fragment tickets = open(MenuSection.CLUB, R.id.submenu_ticket_prices);
        // The ticket screen loads the configuration of the next match, m5.
        assertTrue(requested("GET /api/match_configurations/m5"));
        assertTrue(texts(tickets.getView()).containsAll(List.of("Union Fixture", "20")));
        // the match importance shows as a bar, not an endless wheel
        assertEquals(false, ((ProgressBar) tickets.getView().findViewById(R.id.progress_importance)).isIndeterminate());
        // One press of the plus button raises the price by one, from 20 to 21, which the save
        // sends.
        click(home, R.id.btn_price_more);
        host.run(300);
        click(home, R.id.actionbar_custom_action);
        host.run(2000);
        assertEquals(21, server.world.get("match_configurations", "m5").get("ticket_price").getAsInt());
        assertTrue(texts(tickets.getView()).contains("21"));
    }

    @Test
    public void leftTicketPricesAskNoMoreWhenTheCalendarChanges() throws Exception {
        open(MenuSection.CLUB, R.id.submenu_ticket_prices);
        // Leaves the ticket screen for the financial report.
        fromMenu(home, R.id.submenu_financial_report); // the club's entries are still open
        host.run(2500);
        assertTrue(String.valueOf(shown(home)), !(shown(home) instanceof FinancesFragment));
        // Counted after the ticket screen is left, so any later load would come from that screen's
        // code reacting to the revalidation.
        int loads = times("GET /api/match_configurations/m5");
        server.publish("user:" + World.ME, "revalidate", StubServer.o("model", "league", "id", String.valueOf(World.LEAGUE)));
        host.run(3000);
        // The league revalidation must add no load of m5's configuration.
        assertEquals(loads, times("GET /api/match_configurations/m5"));
    }

    @Test
    public void clubProfile() throws Exception {
        Fragment profile = open(MenuSection.CLUB, R.id.submenu_profile);
        ((FlotableHintEditText) profile.getView().findViewById(R.id.club_profile_stadium)).getTextView().setText("Estadio Nuevo");
        host.run(300);
        click(home, R.id.club_profile_save);
        host.run(2000);
        assertEquals("Estadio Nuevo", server.world.get("teams", World.MY_TEAM).get("stadium_name").getAsString());
        // The session's copy of my team is updated as well as the server's.
        assertEquals("Estadio Nuevo", BaseApplication.getInstance().getGoldenSession().getMyTeam().getStadiumName());
    }

    @Test
    public void kits() throws Exception {
        // the 2015 pack (team kit type 3) is owned with one model; the 2017 pack (type 4) is for sale
        seed = w -> {
            JsonObject pack2015 = w.get("team_kit_types", 3);
            // The 2015 pack's enabled_models receives the first of its available models.
            pack2015.add("enabled_models", StubServer.a(pack2015.getAsJsonArray("available_models").get(0)));
        };
        Fragment kits = open(MenuSection.CLUB, R.id.submenu_kits);
        ViewPager pager = (ViewPager) kits.getView().findViewById(R.id.pager_kit_types);
        assertEquals(11, pager.getAdapter().getCount()); // basic, five 2017 models, five 2015 models
        pager.setCurrentItem(1); // a 2017 model: buy the pack
        host.run(500);
        click(home, R.id.btn_buy_kit);
        host.run(1500);
        // the billing stand-in answers "not paid": nothing is sent, the pack stays locked, the screen unlocks
        assertTrue(!requested("POST /api/purchases"));
        // The 2017 pack still has no enabled models.
        assertEquals(0, server.world.get("team_kit_types", 4).getAsJsonArray("enabled_models").size());
        // The buy button is shown again, so the screen accepts input once more.
        assertTrue(kits.getView().findViewById(R.id.btn_buy_kit).isShown());
        pager.setCurrentItem(6); // the owned 2015 model: equip it
        host.run(500);
        click(home, R.id.btn_equip);
        host.run(2000);
        // Index 1 of my team's kit ids is the kit now worn.
        JsonObject worn = server.world.get("team_kits", server.world.get("teams", World.MY_TEAM).getAsJsonArray("team_kit_ids")
                .get(1).getAsLong());
        assertEquals("barcelona", worn.get("model_name").getAsString());
        assertTrue(worn.get("worn").getAsBoolean());
        assertTrue(kits.getView().findViewById(R.id.lay_equipped).isShown());
        assertEquals(6, pager.getCurrentItem()); // the kit shown as equipped is the new one, not the basic kit
        pager.setCurrentItem(1);
        host.run(500);
        // The buy button shows the price once again after the failed purchase.
        assertEquals("€1.99", ((LoadingButton) kits.getView().findViewById(R.id.btn_buy_kit)).getText());
    }

    /** In a store where the user pays, the 2017 pack is bought and unlocks. */
    @Test
    @Config(shadows = PayingStore.class)
    public void paidKitPackUnlocks() throws Exception {
        Fragment kits = open(MenuSection.CLUB, R.id.submenu_kits);
        ((ViewPager) kits.getView().findViewById(R.id.pager_kit_types)).setCurrentItem(1);
        host.run(500);
        click(home, R.id.btn_buy_kit);
        // All five models of pack 4 become enabled once the paid purchase is stored.
        host.runUntil(() -> server.world.get("team_kit_types", 4).getAsJsonArray("enabled_models").size() == 5, 5000);
        assertEquals(5, server.world.get("team_kit_types", 4).getAsJsonArray("enabled_models").size());
    }

    /** The billing stand-in, paid: each purchase ends paid, with a purchase of its sku. */
    @Implements(IabHelper.class)
    public static class PayingStore {
        @Implementation
        public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                IabHelper.OnIabPurchaseFinishedListener listener, String extraData) throws JSONException {
            // The purchase JSON carries the sku as productId, the payload passed in, and a token
            // made from the sku.
            Purchase purchase = new Purchase(IabHelper.ITEM_TYPE_INAPP, new JSONObject().put("productId", sku)
                    .put("developerPayload", extraData).put("purchaseToken", "token-" + sku).toString(), "signature");
            // The listener is posted to the main looper rather than called directly, so it runs at
            // the test's next looper run with a result of 0.
            new Handler(Looper.getMainLooper()).post(() -> listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase, 0));
        }
    }

    @Test
    public void trophyRoom() throws Exception {
        Fragment trophies = open(MenuSection.CLUB, R.id.submenu_trophy_room);
        // The awards are requested for my team.
        assertTrue(requested("GET /api/awards/?team_id=" + World.MY_TEAM));
        View honors = trophies.getView().findViewById(R.id.fragment_honors_league_parent);
        assertEquals(View.VISIBLE, honors.findViewById(R.id.fragment_honors_trophy_iv).getVisibility());
        assertTrue(texts(trophies.getView()).containsAll(List.of("Liga Stub", "1st place", "3B")));
        // an award message on my channel names the award by its id: its pop-up shows
        server.world.sendMessage("emotional", "award", StubServer.o("award_id", 1));
        Activity award = host.runUntil(EmotionalMessageActivity.class, 5000);
        host.run(1000);
        assertTrue(requested("GET /api/awards/1"));
        assertTrue(texts(award.getWindow().getDecorView()).containsAll(List.of("Notifications emotional league winners", "100 K")));
    }

    @Test
    public void lowestTicketPriceIsSavedAsShown() throws Exception {
        Fragment tickets = open(MenuSection.CLUB, R.id.submenu_ticket_prices);
        // Nineteen presses take 20 down to 1; the twentieth leaves it at 1, the slider's lowest
        // position.
        for (int i = 0; i < 20; i++) { // from 20 down to the slider's lowest position
            click(home, R.id.btn_price_less);
            host.run(50);
        }
        assertEquals("1", ((TextView) tickets.getView().findViewById(R.id.txt_price)).getText().toString());
        click(home, R.id.actionbar_custom_action);
        host.run(2000);
        // The server stores the same 1 the screen shows.
        assertEquals(1, server.world.get("match_configurations", "m5").get("ticket_price").getAsInt());
    }

    @Test
    public void trophyRoomTabsShowTheAwardsWhenTheSystemRecreatesThem() throws Exception {
        Fragment trophies = open(MenuSection.CLUB, R.id.submenu_trophy_room);
        com.galdezo.goldenmanager.adapter.superadapter.TabStripPagerAdapter tabs =
                ((com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment) trophies).getTabStripPagerAdapter();
        List<Fragment> made = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getCount(); i++) {
            // as after a rotation: the system makes the tab again from its arguments and its saved state
            Fragment tab = tabs.getItem(i);
            // Each tab is made again from its class name and arguments, as the system does.
            Fragment again = Fragment.instantiate(home, tab.getClass().getName(), tab.getArguments());
            // The saved state is taken from the live tab before any replacement removes it.
            again.setInitialSavedState(tab.getFragmentManager().saveFragmentInstanceState(tab));
            made.add(again);
        }
        for (Fragment again : made) {
            // Each remade tab in turn replaces the container's content and then gets its own 1500
            // of looper time.
            home.getFragmentManager().beginTransaction().replace(R.id.fragment_container, again).commit();
            host.run(1500);
            View league = again.getView().findViewById(R.id.fragment_honors_league_parent);
            if (league != null) { // the honors tab: the league trophy won, in full colour
                android.widget.ImageView trophy = (android.widget.ImageView) league.findViewById(R.id.fragment_honors_trophy_iv);
                assertTrue(trophy.getDrawable() != null && trophy.getAlpha() == 1f);
            } else { // the record tab lists it
                assertTrue(texts(again.getView()).toString(), texts(again.getView()).contains("Liga Stub"));
            }
        }
    }
}
