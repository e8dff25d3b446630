/*
 * Robolectric UI tests for the home dashboard, lineup, player detail, team stats and trainings
 * screens, run against an in-process server whose recorded requests (server.requests) and stored
 * records (server.world) the tests check after each user action. A test may set seed to change the
 * world before start() opens the home activity and finishes every activity stacked over it.
 * start() also fills the home field, which most helpers read, so it (or lineup() or trainings(),
 * which call it) must run first. Helpers that read server state lock the same collection the test
 * later waits on, and they return copies or single records.
 */
package com.galdezo.goldenmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdezo.goldenmanager.AppHost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.feedback.activity.DivisionFeedbackActivity;
import com.galdezo.goldenmanager.feedback.activity.NextMatchFeedbackActivity;
import com.galdezo.goldenmanager.feedback.activity.ScoreboardFeedbackActivity;
import com.galdezo.goldenmanager.feedback.activity.TrainingFeedbackActivity;
import com.galdezo.goldenmanager.lineup.view.FieldManagerView;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingType;
import com.galdezo.goldenmanager.trainings.fragment.ScoreboardTrainingView;
import com.galdezo.goldenmanager.view.drawer.model.DrawerIcon;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/** Jobs: home, team, lineup, players, team stats, trainings. A tall screen, so every placeholder view gets room. */
@Config(qualifiers = "w360dp-h640dp")
public class HomeTeamJobsTest extends JobTest {

    /**
     * The home activity from home(), kept so loops and helpers can compare it with host.current();
     * it stays null until start() runs, so screen(), closePopUps() and the find calls on home need
     * start() first.
     */
    private BaseActivity home;

    /** Logs in and closes what the home start lays over the dashboard (the GM news). */
    private BaseActivity start() throws Exception {
        // The app wraps the device's default crash handler, which the test JVM lacks: without one a crash shows as an NPE.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { throw new RuntimeException(e); });
        home = home();
        // Gives start-up requests and pop-ups time to appear before the loop; each pass finishes
        // whatever activity is on top and waits 300 ms, so pop-ups stacked three deep take about
        // 900 ms.
        host.run(2500);
        while (host.current() != home) {
            host.current().finish();
            host.run(300);
        }
        return home;
    }

    /** Reads and closes the pop-ups laid over the home screen. */
    private void closePopUps() throws Exception {
        // Same loop as in start(), for pop-ups a later action raises; it compares against home, so
        // it needs start() first.
        while (host.current() != home) {
            host.current().finish();
            host.run(300);
        }
    }

    private String texts() {
        // Tests match substrings of this one string, so texts they expect together must appear
        // next to each other and in screen order.
        return AppHost.visibleTexts(host.current().getWindow().getDecorView()).toString();
    }

    private Fragment screen() {
        // Looks in home, not the current activity, so it still returns the menu screen while a
        // detail or pop-up activity is on top.
        return home.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void tap(int id) throws Exception {
        // The 1.2 s run lets the click's requests and screen changes settle before the test reads
        // state.
        click(host.current(), id);
        host.run(1200);
    }

    private boolean sent(String request) {
        // Locks the request list so the read does not overlap writes made under the same lock. The
        // match is by prefix, so "GET /api/users/4" would also match a request for user 42, and
        // query strings after the path still match.
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(r -> r.startsWith(request));
        }
    }

    private JsonObject squad() {
        // Returns the live squad record with id 11; reads made on it after the lock is released
        // are not locked.
        synchronized (server.world) {
            return server.world.get("squads", 11);
        }
    }

    private long ingots() {
        synchronized (server.world) {
            // Tests take one reading before an action and one after, and check that before minus
            // after equals the cost.
            return server.world.get("wallets", 11).get("available_ingots").getAsLong();
        }
    }

    private FieldManagerView lineup() throws Exception {
        // Runs start() first, then opens the team menu's lineup entry; the cast requires the
        // lineup layout to carry a FieldManagerView under that id.
        start();
        fromMenu(home, R.id.menu_position_1, R.id.submenu_line_up);
        return (FieldManagerView) home.findViewById(R.id.field_manager_view);
    }

    private String detailScreen() {
        // Names the fragment shown in the current activity's content frame, so tests can tell
        // which DetailActivity page is open; there is no null check, so calling it while no
        // fragment is attached throws.
        return host.current().getFragmentManager().findFragmentById(R.id.content).getClass().getSimpleName();
    }

    private void pickSubstitute(FieldManagerView field, int position) throws Exception {
        // Opens the bench drawer, waits up to 2 s until the grid is visible on screen, then clicks
        // the item with a null view and the position passed as both position and id. In these
        // seeds position 0 is player 1111 (sold in the sale tests) and position 1 is the injured
        // player 1112.
        AdapterView<?> grid = field.getSubstitutesView();
        touch(field.findViewById(R.id.left_drawer_handle)); // the bench lies in its drawer below the field
        host.runUntil(() -> grid.getGlobalVisibleRect(new android.graphics.Rect()), 2000);
        reach(grid);
        grid.performItemClick(null, position, position);
        // Waits for the player detail to open, then 1.5 s more so its content can load before
        // tests read texts.
        host.runUntil(DetailActivity.class, 5000);
        host.run(1500);
    }

    private View trainings() throws Exception {
        // The wait for isZoomed after the fixed 2.5 s covers a slower animation, giving up after 5
        // s.
        start();
        fromMenu(home, R.id.menu_position_2);
        host.run(2500); // the screen selects the attack skill after its opening animation (1.8 s)
        host.runUntil(() -> attack().isZoomed(), 5000);
        return home.findViewById(R.id.fragment_trainings_container);
    }

    private ScoreboardTrainingView attack() {
        // The attack gauge inside the scoreboard; dropTraining and the zoom check rely on it being
        // zoomed.
        return (ScoreboardTrainingView) home.findViewById(R.id.trainings_scoreboard).findViewById(R.id.attack_training_view);
    }

    private View trainingType() {
        // The first training row's type image. Its tag is passed to isReadyToAddNewTrain, so it
        // must hold a TrainingType.
        return ((android.view.ViewGroup) home.findViewById(R.id.lv_trainings)).getChildAt(0).findViewById(R.id.txt_img_training_type);
    }

    /** Drops the shown training type on the centre (train now) or on the planner (queue it), once the screen takes one. */
    private void dropTraining(View container, int target) throws Exception {
        // The screen's readiness method is looked up by reflection and polled for up to 10 s.
        // Exceptions count as not ready, because trainingType() throws until the list has a row.
        // Only then is the type image dragged onto the target, followed by 1.5 s for the resulting
        // request.
        Fragment screen = screen();
        java.lang.reflect.Method ready = screen.getClass().getDeclaredMethod("isReadyToAddNewTrain", TrainingType.class);
        host.runUntil(() -> {
            try {
                return (Boolean) call(screen, ready, trainingType().getTag());
            } catch (Exception e) { // no row yet
                return false;
            }
        }, 10000);
        drag(container, trainingType(), home.findViewById(target));
        host.run(1500);
    }

    private List<JsonObject> trainingsOnServer() {
        synchronized (server.world) {
            // Copies the values under the lock, so callers can count and print them without
            // holding it.
            return new java.util.ArrayList<>(server.world.t("trainings").values());
        }
    }

    /** Drags a finger from the view's centre across the screen, the touches going through the window as a device delivers them. */
    private void swipe(Activity activity, View from, int dx) throws Exception {
        // Starts at the view's centre in window coordinates. Ten move events step dx/10 each after
        // 20 ms of frames, so dx = -150 passes x-15, x-30 … x-150, and the up event lands at x+dx.
        // With dx = 0 every event stays on the centre, which the window treats as a tap. The last
        // 1 s of frames lets a pager finish settling.
        int[] at = new int[2];
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f, y = at[1] + from.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            frames(activity, () -> false, 20);
            activity.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        frames(activity, () -> false, 1000);
    }

    private List<Long> starters() {
        List<Long> ids = new java.util.ArrayList<>();
        // Keeps the stored order, since the swap test compares starters by index.
        squad().getAsJsonArray("starter_team_player_ids").forEach(e -> ids.add(e.getAsLong()));
        return ids;
    }

    @Test
    public void dashboardShowsNextMatch() throws Exception {
        start();
        // The dashboard is the fragment the home activity shows once the pop-ups are closed.
        assertEquals("DashboardFragment", screen().getClass().getSimpleName());
        assertTrue(texts(), texts().contains("Atletico Stub, Union Fixture"));
    }

    @Test
    public void joinLeagueQueue() throws Exception {
        // Takes the team out of every league, cup and championship and sets the join-league guide
        // to pending, so the dashboard offers the join button instead of the next match.
        seed = w -> {
            JsonObject team = w.myTeam();
            team.add("league_ids", new com.google.gson.JsonArray());
            team.addProperty("local_cup_id", -1);
            team.addProperty("championship_id", -1);
            team.remove("qualified_for_playing");
            w.get("guides", "gm_join_league").addProperty("status", "pending");
        };
        start();
        tap(R.id.dashboard_join_in_b);
        host.run(1000);
        assertTrue(sent("POST /api/join_competition_requests"));
        // After the join request, the screen is expected to show "1/4".
        assertTrue(texts(), texts().contains("1/4"));
    }

    @Test
    public void prepareNextMatch() throws Exception {
        start();
        tap(R.id.dashboard_prepare_next_match_b);
        host.runUntil(NextMatchFeedbackActivity.class, 3000);
        host.run(1000);
        assertTrue(texts(), texts().contains("Union Fixture, Dana"));
        // Opening the next-match feedback must fetch both the user and the trainings.
        assertTrue(sent("GET /api/users/4") && sent("GET /api/trainings"));
    }

    @Test
    public void divisionInfo() throws Exception {
        start();
        tap(R.id.ll_division);
        Activity division = host.runUntil(DivisionFeedbackActivity.class, 3000);
        assertTrue(texts(), texts().contains("3A Common players bronze"));
        // Bronze A holds exactly one child view and golden A none.
        assertEquals(1, ((android.view.ViewGroup) division.findViewById(R.id.fl_divisions_bronze_a)).getChildCount());
        assertEquals(0, ((android.view.ViewGroup) division.findViewById(R.id.fl_divisions_golden_a)).getChildCount());
    }

    @Test
    public void lineupDuringLiveMatchLeadsToTheMatch() throws Exception {
        // The next match is running when the lineup opens, so the lineup shows the match message
        // instead of the field.
        seed = w -> w.startNextMatchNow();
        FieldManagerView field = lineup();
        host.run(2000);
        assertFalse(field.isShown()); // the match's message takes the field's place
        tap(screen().getView().findViewById(R.id.btn_playing_now));
        host.run(2000);
        assertEquals("MatchTabStripFragment", screen().getClass().getSimpleName());
    }

    @Test
    public void swapPlayersAndSaveLineup() throws Exception {
        FieldManagerView field = lineup();
        List<Long> before = starters();
        // Dragging cb1 onto cb3 swaps the starters stored at index 2 and index 3. closePopUps
        // clears anything the drag raised, and the action bar's custom action saves the lineup.
        drag(field, field.findViewById(R.id.cb1), field.findViewById(R.id.cb3));
        host.run(500);
        closePopUps();
        tap(R.id.actionbar_custom_action);
        List<Long> after = starters();
        assertEquals(before.get(2), after.get(3));
        assertEquals(before.get(3), after.get(2));
    }

    @Test
    public void chooseFormation() throws Exception {
        FieldManagerView field = lineup();
        drawer(field, DrawerIcon.FORMATIONS);
        Activity action = host.runUntil(ActionActivity.class, 3000);
        // the user swipes to the next formation; the pager's slide runs on drawing, which the test has not, so it lands at once
        ((android.support.v4.view.ViewPager) action.findViewById(R.id.pager_formations)).setCurrentItem(1, false);
        host.run(500);
        tap(R.id.btn_check);
        // Formation page 1 in this seed saves exactly this ordered list of player ids.
        assertEquals("[2,5,6,8,9,16,17,18,25,27,29]", squad().get("lineup").toString());
        assertEquals(home, host.current());
    }

    @Test
    public void setTactics() throws Exception {
        FieldManagerView field = lineup();
        drawer(field, DrawerIcon.STRATEGY);
        Activity action = host.runUntil(ActionActivity.class, 3000);
        ((android.support.v4.view.ViewPager) action.findViewById(R.id.pager_mentality)).setCurrentItem(2);
        ((android.support.v4.view.ViewPager) action.findViewById(R.id.pager_intensity)).setCurrentItem(0);
        host.run(500);
        tap(R.id.btn_check);
        assertEquals(3, squad().get("mentality_id").getAsLong());
        assertEquals(1, squad().get("intensity_id").getAsLong());
    }

    @Test
    public void assignCaptain() throws Exception {
        FieldManagerView field = lineup();
        drawer(field, DrawerIcon.ROLES);
        Activity action = host.runUntil(ActionActivity.class, 3000);
        host.run(500);
        // the user swipes the captain's carousel to another player, with a finger on his name
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) action.findViewById(R.id.pager_captain);
        // A 150 px leftward swipe on the current captain's name must move the carousel off that
        // page.
        int before = pager.getCurrentItem();
        swipe(action, pager.findViewWithTag(before).findViewById(R.id.txt_name), -150);
        assertNotEquals(before, pager.getCurrentItem());
        // a tap through the window on the free-kick carousel's earlier neighbour, on his picture, picks that player
        android.support.v4.view.ViewPager kickers = (android.support.v4.view.ViewPager) action.findViewById(R.id.pager_freekick);
        int kicker = kickers.getCurrentItem();
        // Looks up the neighbouring page by its tag kicker - 1; a tap (dx 0) on its picture must
        // select it.
        swipe(action, kickers.findViewWithTag(kicker - 1).findViewById(R.id.img_player), 0);
        assertEquals(kicker - 1, kickers.getCurrentItem());
        tap(R.id.btn_check);
        long captain = squad().get("captain_team_player_id").getAsLong();
        // The saved captain must differ from 1106 and be one of the stored starters.
        assertNotEquals(1106, captain);
        assertTrue(starters().contains(captain));
    }

    @Test
    public void playerDetail() throws Exception {
        FieldManagerView field = lineup();
        tap(field.findViewById(R.id.cf1));
        host.runUntil(DetailActivity.class, 5000);
        host.run(1000);
        assertEquals("PlayerDetailFragment", detailScreen());
        assertTrue(texts(), texts().contains("Kike Ruiz, Centre forward"));
        // the detail fills the window below the action bar
        View content = host.current().findViewById(R.id.content);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        int bottom = host.current().getWindow().getDecorView().getHeight();
        // Allows 8 px between the content's bottom edge and the window's bottom.
        assertTrue("content ends at " + (at[1] + content.getHeight()) + " of " + bottom, at[1] + content.getHeight() >= bottom - 8);
        // back on the lineup, a second tap opens the player again
        host.current().onBackPressed();
        host.runUntil(BaseActivity.class, 3000);
        // Fails if the detail cannot be opened a second time after going back.
        tap(field.findViewById(R.id.cf1));
        host.runUntil(DetailActivity.class, 5000);
    }

    @Test
    public void sellPlayer() throws Exception {
        FieldManagerView field = lineup();
        // Read without the lock, before any request is sent.
        long money = server.world.get("wallets", 11).get("available_money").getAsLong();
        pickSubstitute(field, 0);
        tap(R.id.btn_sell);
        assertEquals("SellPlayerFragment", detailScreen());
        tap(R.id.btn_action);
        host.run(1000);
        assertTrue(sent("POST /api/player_sales"));
        assertTrue(squad().toString(), !squad().toString().contains("1111"));
        // The wallet gains 80 % of the 124000 sale price: 124000 * 80 / 100 = 99200.
        assertEquals(money + 124000 * 80 / 100, server.world.get("wallets", 11).get("available_money").getAsLong());
        // the sale closes the player's detail too, back to the lineup
        assertEquals(home, host.current());
        assertTrue(field.isShown());
        // the bench's last slot, in the sold player's place, offers to buy one
        AdapterView<?> bench = field.getSubstitutesView();
        // Scrolls to the bench's last slot; exactly one view in it must read the buy text, and
        // reach() must succeed on it.
        bench.setSelection(bench.getCount() - 1);
        host.run(500);
        java.util.ArrayList<View> buy = new java.util.ArrayList<>();
        bench.getChildAt(bench.getChildCount() - 1).findViewsWithText(buy, home.getString(R.string.buy), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, buy.size());
        reach(buy.get(0));
    }

    @Test
    public void sellPlayerLeftBeforeTheReply() throws Exception {
        FieldManagerView field = lineup();
        pickSubstitute(field, 0);
        tap(R.id.btn_sell);
        Activity sale = host.current();
        List<Throwable> swallowed = new java.util.ArrayList<>(); // what Rx hands its error handler
        // Rx allows only one registered error handler, so the plugins are reset first and reset
        // again in finally, leaving later tests with the default.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                swallowed.add(e);
            }
        });
        try {
            // Holding the world lock keeps the server from answering until the sale screen has
            // been closed and 500 ms have run.
            synchronized (server.world) { // the server answers the sale only after its screen is closed
                tap(R.id.btn_action);
                sale.onBackPressed();
                host.run(500);
            }
            host.run(2000);
        } finally {
            RxJavaPlugins.getInstance().reset();
        }
        // The sale activity must be destroyed, and no error reaching Rx may name
        // SellPlayerFragment.
        assertTrue(sale.isDestroyed());
        // the closed screen is not called with the reply, which still reaches the app's squad
        assertFalse(swallowed.toString(), swallowed.toString().contains("SellPlayerFragment"));
        // The session's team players must no longer include player 1111 once the late reply
        // arrives.
        assertFalse(com.galdezo.goldenmanager.application.BaseApplication.getInstance().getGoldenSession().getTeamPlayers().containsKey(1111L));
    }

    @Test
    public void sellPlayerAfterAFailedSale() throws Exception {
        FieldManagerView field = lineup();
        pickSubstitute(field, 0);
        tap(R.id.btn_sell);
        java.util.Map<String, JsonObject> offers;
        synchronized (server.world) { // the server fails the first sale
            // Saves a copy of the sale offers and then empties the table, so the first sale
            // request fails. The offers are put back before the second tap.
            offers = new java.util.HashMap<>(server.world.t("player_sale_offers"));
            server.world.t("player_sale_offers").clear();
        }
        tap(R.id.btn_action);
        assertTrue(sent("POST /api/player_sales"));
        synchronized (server.world) {
            server.world.t("player_sale_offers").putAll(offers);
        }
        host.run(2000); // past the button's two-second throttle
        tap(R.id.btn_action);
        host.run(1000);
        assertTrue(squad().toString(), !squad().toString().contains("1111"));
        assertEquals(home, host.current());
    }

    @Test
    public void comparePlayers() throws Exception {
        FieldManagerView field = lineup();
        pickSubstitute(field, 0);
        tap(R.id.player_detail_compare_b);
        host.run(1000);
        assertEquals("PlayerComparisonFragment", detailScreen());
        // the other player's values and the differences lie within the window: his defense 25 against 27 is +2
        assertEquals("25", shown(R.id.fragment_player_comparison_bottom_defense_cftv));
        // The sign view and the digits view together must read "+2".
        assertEquals("+2", shown(R.id.fragment_player_comparison_defense_difference_sign_cftv) + shown(R.id.fragment_player_comparison_defense_difference_cftv));
        // the positions page: each pitch has a black ground of its own, where the code's white position names and bronze stars read (the goalkeepers' at its foot)
        tap(R.id.fragment_player_comparison_right_button_cftv);
        frames(host.current(), () -> false, 1000);
        int[] pitches = {R.id.fragment_player_comparison_position_top_field_fpv, R.id.fragment_player_comparison_position_bottom_field_fpv};
        for (int id : pitches) {
            // Brings each pitch's goalkeeper spot into view, waiting 600 ms for each scroll to
            // finish.
            reach(host.current().findViewById(id).findViewById(R.id.gk));
            host.run(600);
        }
        for (int id : pitches) {
            Drawable ground = host.current().findViewById(id).getBackground();
            // A luminance below 0.01 requires a near-black solid colour; any background that is
            // not a ColorDrawable fails.
            assertTrue(ground + " under the white names", ground instanceof ColorDrawable && Color.luminance(((ColorDrawable) ground).getColor()) < 0.01f);
        }
    }

    private String shown(int id) {
        // Calls reach() on the view first, then casts its result to a TextView.
        return ((TextView) reach(host.current().findViewById(id))).getText().toString();
    }

    @Test
    public void healInjuryWithIngots() throws Exception {
        FieldManagerView field = lineup();
        long before = ingots();
        pickSubstitute(field, 1);
        // The injured player's detail shows the injury text and the price of 6, which the tap on
        // the extra action takes from the wallet.
        assertTrue(texts(), texts().contains("2 Common matches, 6"));
        tap(R.id.lyt_extra_action);
        assertEquals(6, before - ingots());
        // The heal request must reset the injury on the server record of player 1112.
        assertEquals(0, server.world.get("team_players", 1112).get("injury_id").getAsLong());
        host.runUntil(() -> !texts().contains("Common matches"), 3000); // the healed player's injury goes from his detail
        assertTrue(texts(), !texts().contains("Common matches"));
    }

    @Test
    public void playerUpdates() throws Exception {
        start();
        fromMenu(home, R.id.drawer_player_updates);
        assertEquals("PlayersUpdateFragment", screen().getClass().getSimpleName());
        // One player's row must show these texts in this order.
        assertTrue(texts(), texts().contains("Kike Ruiz, 57, 25, 16, 16, 41, CF, Kike Ruiz, 61, 29"));
    }

    @Test
    public void teamStats() throws Exception {
        start();
        fromMenu(home, R.id.menu_position_1, R.id.submenu_team_stats);
        assertEquals("TeamStatsTabStripFragment", screen().getClass().getSimpleName());
        // The stats screen must request the season summary for account 1001 and season 1.
        assertTrue(sent("GET /api/season_summaries?account_id=1001&season_id=1"));
        // a stats row: name, level, then the two league matches played (the squad tab shows skills there)
        assertTrue(texts(), texts().contains("Luis Gil, 64, 2, 0"));
        // Back from the stats screen returns to the dashboard, not out of the activity.
        home.onBackPressed();
        host.run(1000);
        assertEquals("DashboardFragment", screen().getClass().getSimpleName());
    }

    @Test
    public void teamStatsRowsStayTappableAfterARowWithoutTeamPlayer() throws Exception {
        start();
        fromMenu(home, R.id.menu_position_1, R.id.submenu_team_stats);
        // Takes tab 0's list and clears the team player of row 2's bundle directly, without
        // notifying the adapter. A touch on that row must leave home in front, and row 3 must
        // still open the player detail.
        Fragment stats = ((com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment) screen()).getTabStripPagerAdapter().getItem(0);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) stats.getView().findViewById(R.id.recycler_view);
        ((com.galdezo.goldenmanager.team_stats.adapter.TeamStatsAdapter) list.getAdapter()).getTeamStatsDataBundle()
                .getTeamStatsPlayerRowBundles().get(2).setTeamPlayer(null); // a player no longer in the team
        touch(list.findViewHolderForAdapterPosition(2).itemView);
        host.run(1000);
        assertEquals(home, host.current());
        touch(list.findViewHolderForAdapterPosition(3).itemView);
        host.runUntil(DetailActivity.class, 5000);
    }

    @Test
    public void squadDuringLiveMatch() throws Exception {
        seed = w -> w.startNextMatchNow(); // the match is on when the user comes in (started later, its warm-up hides the team)
        start();
        host.run(4000);
        // Opens the live match from the drawer after 4 s of match time.
        fromMenu(home, R.id.drawer_playing);
        host.run(2000);
        // the user opens the match's "my team" tab; the pager's slide lands at once (it runs on drawing, which the test has not)
        View match = home.findViewById(R.id.fragment_container);
        ((android.support.v4.view.ViewPager) match.findViewById(R.id.pager)).setCurrentItem(1, false);
        host.runUntil(() -> match.findViewById(R.id.lyt_myteam).isShown(), 15000); // the warm-up notice gives way to the team at kick-off
        // The squad icon in the match's field drawer opens the squad page in a DetailActivity.
        drawer((FieldManagerView) match.findViewById(R.id.field_manager_view), DrawerIcon.SQUAD);
        host.runUntil(DetailActivity.class, 3000);
        assertEquals("SquadFragment", detailScreen());
        assertTrue(texts(), texts().contains("Kike Ruiz"));
    }

    @Test
    public void scoreboardExplained() throws Exception {
        lineup();
        // A tap on the scoreboard opens its feedback activity, which is expected to show "204,
        // ATT".
        tap(home.getScoreboardView());
        host.runUntil(ScoreboardFeedbackActivity.class, 3000);
        assertTrue(texts(), texts().contains("204, ATT"));
    }

    @Test
    public void planTrainingsWithIngots() throws Exception {
        View container = trainings();
        // the attack gauge, which the code zooms 1.3 times about its centre, keeps its number within the window
        int[] gauge = new int[2], number = new int[2];
        attack().getLocationInWindow(gauge);
        attack().findViewById(R.id.txt_value).getLocationInWindow(number);
        float centre = gauge[0] + attack().getWidth() / 2f;
        // After a 1.3x zoom about the gauge's centre, the number's left edge maps to centre - 1.3
        // * (centre - x). With the centre at 100 and the number at 30, that is 100 - 91 = 9, still
        // inside the window.
        assertTrue("number at x " + number[0], centre - 1.3f * (centre - number[0]) >= 0);
        // One training is dropped on the centre to start now and two on the planner to queue.
        dropTraining(container, R.id.lyt_center_view);
        dropTraining(container, R.id.trainings_planer_container);
        dropTraining(container, R.id.trainings_planer_container);
        // both queued trainings show their letter in the planner, on screen
        android.view.ViewGroup planner = (android.view.ViewGroup) home.findViewById(R.id.lv_planner);
        int shown = 0;
        for (int i = 0; i < planner.getChildCount(); i++) {
            android.widget.TextView letter = (android.widget.TextView) planner.getChildAt(i).findViewById(R.id.txt_training_img);
            // A row counts only if its letter is one of A, D, P or S and the letter is both inside
            // the visible window and shown.
            if (letter.getText().toString().matches("[ADPS]") && letter.getGlobalVisibleRect(new android.graphics.Rect()) && letter.isShown()) shown++;
        }
        assertEquals(2, shown);
        long before = ingots();
        tap(R.id.btn_start_plan_ingots);
        // Starting the plan with ingots stores all 3 trainings and takes 2 ingots, matching the
        // two queued trainings.
        assertEquals(3, trainingsOnServer().size());
        assertEquals(2, before - ingots());
    }

    @Test
    public void planTrainingsWithVideo() throws Exception {
        View container = trainings();
        dropTraining(container, R.id.lyt_center_view);
        dropTraining(container, R.id.trainings_planer_container);
        long before = ingots();
        // The video route must post a video event and store both trainings without touching the
        // ingots.
        tap(R.id.btn_start_plan);
        host.run(2000);
        assertTrue(sent("POST /api/video_events"));
        assertEquals(server.requests + "" + trainingsOnServer(), 2, trainingsOnServer().size());
        assertEquals(before, ingots());
    }

    @Test
    public void startOneTraining() throws Exception {
        View container = trainings();
        dropTraining(container, R.id.lyt_center_view);
        assertEquals(1, trainingsOnServer().size());
        assertTrue(texts(), texts().contains("Thunder"));
        // the running training's name, clock and finish button lie one below the other
        View name = home.findViewById(R.id.trainings_current_training), clock = home.findViewById(R.id.img_clock);
        // Checks vertical order by layout edges: name above clock, clock above the finish button.
        assertTrue(name.getBottom() <= clock.getTop() && clock.getBottom() <= home.findViewById(R.id.trainings_train_completion).getTop());
    }

    @Test
    public void finishTrainingWithIngots() throws Exception {
        View container = trainings();
        dropTraining(container, R.id.lyt_center_view);
        long before = ingots();
        tap(R.id.trainings_train_completion);
        assertTrue(sent("POST /api/training_completitions"));
        // Finishing the running training early costs 2 ingots.
        assertEquals(2, before - ingots());
    }

    @Test
    public void askTheTrainer() throws Exception {
        trainings();
        host.run(2100); // taps within 2 s of the screen's own selection of attack are dropped
        tap(attack()); // tapping the selected skill asks the trainer
        host.runUntil(TrainingFeedbackActivity.class, 3000);
    }

    @Test
    public void lineupTapOpensThePlayerAfterTouchIsEnabledAgain() throws Exception {
        FieldManagerView field = lineup();
        // Disabling and then re-enabling touch on the field must leave the tap on the forward
        // working.
        field.disableTouchListeners();
        field.enableTouchListeners();
        tap(field.findViewById(R.id.cf1));
        host.runUntil(DetailActivity.class, 5000);
    }

    @Test
    public void changeOnlyIntensityKeepsMentality() throws Exception {
        // Mentality 3 gets priority -1 and is set on the squad, so a save that changes only
        // intensity must keep it at 3.
        seed = w -> { // the squad plays "offensive", which the server ranks first
            w.get("mentalities", 3).addProperty("priority", -1);
            w.get("squads", 11).addProperty("mentality_id", 3);
        };
        FieldManagerView field = lineup();
        drawer(field, DrawerIcon.STRATEGY);
        Activity action = host.runUntil(ActionActivity.class, 3000);
        ((android.support.v4.view.ViewPager) action.findViewById(R.id.pager_intensity)).setCurrentItem(0);
        host.run(500);
        tap(R.id.btn_check);
        assertEquals(1, squad().get("intensity_id").getAsLong());
        assertEquals(3, squad().get("mentality_id").getAsLong());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedPlayerUpdatesEndTheLoading() throws Exception {
        start();
        // The raw cast lets a plain Object into a table of JSON records, so the server cannot
        // serve the update list.
        synchronized (server.world) { // the server now fails the update list, which the screen asks for again
            ((java.util.Map<String, Object>) (java.util.Map<?, ?>) server.world.t("player_updates")).put("pu2", new Object());
        }
        // Clears the cached player changes, so opening the screen requests the list again.
        com.galdezo.goldenmanager.player_replacements.PlayerChangesImpl.playerChanges.setCached(false);
        fromMenu(home, R.id.drawer_player_updates);
        host.run(2000);
        assertEquals("PlayersUpdateFragment", screen().getClass().getSimpleName());
        // After the failed request the content must show and the loading view must be hidden.
        assertTrue(home.findViewById(R.id.content).isShown());
        assertFalse(home.findViewById(R.id.loading).isShown());
    }

    @Test
    public void planningKeepsTheTimeLeftOfAManagerWithNoMatch() throws Exception {
        // The team is in no league or cup and has no match to count down to.
        seed = w -> { // just registered: in no league or cup yet, so no match either
            w.myTeam().add("league_ids", new com.google.gson.JsonArray());
            w.myTeam().addProperty("local_cup_id", 0);
            w.myTeam().remove("qualified_for_playing");
        };
        View container = trainings();
        dropTraining(container, R.id.lyt_center_view);
        long left = home.getTimerView().getTimeLeft();
        // After the first training starts, the timer must show less than 60 * 60000 ms, one hour.
        assertTrue("left " + left, left < 60 * 60000L);
        dropTraining(container, R.id.trainings_planer_container);
        // Queuing a second training must not raise the time left.
        assertTrue("left " + home.getTimerView().getTimeLeft(), home.getTimerView().getTimeLeft() <= left);
    }

    @Test
    public void teamSubmenuTileContentFillsItsSquare() throws Exception {
        start();
        // A tap on the action bar title opens the drawer; frames run until it reports open, for at
        // most 3 s.
        tap(home.getActionBar().getCustomView().findViewById(R.id.actionbar_title));
        frames(home, home::isDrawerOpened, 3000);
        click(home, R.id.menu_position_1);
        frames(home, () -> false, 1200);
        android.view.ViewGroup tile = (android.view.ViewGroup) home.findViewById(R.id.submenu_line_up);
        View content = tile.getChildAt(0);
        // The lineup tile must be square, and its first child must fill the tile's width and
        // height less its padding.
        assertEquals(tile.getWidth(), tile.getHeight());
        assertEquals(tile.getWidth() - tile.getPaddingLeft() - tile.getPaddingRight(), content.getWidth());
        assertEquals(tile.getHeight() - tile.getPaddingTop() - tile.getPaddingBottom(), content.getHeight());
    }
}
