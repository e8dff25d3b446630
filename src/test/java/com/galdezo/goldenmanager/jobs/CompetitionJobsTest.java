/*
 * Runs end-to-end jobs on the competitions, live match and world tour screens against the stub
 * server that JobTest provides. Each test logs in through a helper such as open(), liveMatch() or
 * tourMatch(), drives the screens with taps, clicks and looper runs, then checks the requests the
 * server recorded, its stored world, and the texts or views on screen. The home field holds the
 * BaseActivity those helpers obtain, and fragment(), clock() and visibility() read it, so one of
 * those helpers must run first. View lookups walk the current activity's window through collect(),
 * with views() keeping only shown views. Waits mix condition polling (host.runUntil) with fixed
 * looper spans (host.run).
 */
package com.galdezo.goldenmanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdezo.goldenmanager.AppHost;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionActivity;
import com.galdezo.goldenmanager.activity.BaseActivity;
import com.galdezo.goldenmanager.activity.DetailActivity;
import com.galdezo.goldenmanager.championships.fragment.GenericChampionshipTabStripFragment;
import com.galdezo.goldenmanager.championships.fragment.TournamentTabStripFragment;
import com.galdezo.goldenmanager.fragment.base.BaseTabStripFragment;
import com.galdezo.goldenmanager.gmnews.activity.GMNewsActivity;
import com.galdezo.goldenmanager.lineup.view.FieldManagerView;
import com.galdezo.goldenmanager.match.fragment.MatchTabStripFragment;
import com.galdezo.goldenmanager.match_summary.fragment.MatchSummaryTabStripFragment;
import com.galdezo.goldenmanager.message.activity.MessageActivity;
import com.galdezo.goldenmanager.rivalreport.activity.RivalComparisonActivity;
import com.galdezo.goldenmanager.view.drawer.model.DrawerIcon;
import com.galdezo.goldenmanager.world_tour.fragment.TourStepsFragment;
import com.galdezo.goldenmanager.world_tour.fragment.WorldToursFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import stubserver.World;

/** Jobs: competitions, matches, world tour. A tall screen, so lists lay out all their rows. */
@Config(qualifiers = "w360dp-h640dp")
public class CompetitionJobsTest extends JobTest {

    /**
     * Set by open(), liveMatch() and gmNews(); it stays null until one of them runs, which
     * fragment(), clock() and visibility() rely on.
     */
    private BaseActivity home;

    // ---- competitions ---------------------------------------------------------------------------

    @Test
    public void rulesAndPrizes() throws Exception {
        // Section 4 with its league entry; page 2 of the league's tab strip is the one whose
        // opening requests the league prizes.
        BaseTabStripFragment league = (BaseTabStripFragment) open(R.id.menu_position_4, R.id.submenu_league);
        league.setCurrentPage(2);
        // First waits for the prize request, then runs a further 1500 so the answer reaches the
        // screen before the texts are read.
        host.runUntil(() -> server.requests.contains("GET /api/prizes?level=3A&type=league"), 6000);
        host.run(1500);
        assertTrue(server.requests.contains("GET /api/prizes?level=3A&type=league"));
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("300 K") && texts.contains("150 K") && texts.contains("Calendar rules and prizes promotion"));
        // the GM Cup's (bronze) prizes: winner, final, and the semi-finals beside it
        fromMenu(home, R.id.submenu_gmcup); // the competitions' submenu is still the one in the drawer
        host.run(2500);
        // prizes() moves the GM Cup fragment to its last tab and waits for the bronze local cup
        // prize request.
        texts = prizes((BaseTabStripFragment) fragment(), "GET /api/prizes?metal=bronze&type=local_cup");
        assertTrue(texts.toString(), texts.containsAll(List.of("180 K", "90 K", "60 K", "Qualification 2")));
    }

    @Test
    public void leagueTable() throws Exception {
        open(R.id.menu_position_4, R.id.submenu_league);
        List<String> expected = new ArrayList<>();
        // The expected order is the stub league's classification, with each team id mapped to its
        // name through the teams table.
        for (Object id : server.world.get("leagues", World.LEAGUE).getAsJsonArray("classification")) {
            expected.add(server.world.get("teams", id.toString()).get("name").getAsString());
        }
        List<String> order = new ArrayList<>();
        // The order list is rebuilt on each poll, so a list still laying out can match on a later
        // poll; the assertEquals after it reports the last order seen if the 15000 limit passes.
        host.runUntil(() -> {
            order.clear();
            for (View row : views(R.id.row_friends_league_user_info_team_name_cftv)) order.add(((TextView) row).getText().toString());
            return order.equals(expected);
        }, 15000);
        assertEquals(expected, order);
        // one promotion and one relegation place of four
        assertEquals(View.VISIBLE, visibility(R.id.row_league_table_position_arrow_promotion_cftv, 0));
        // visibility() counts hidden views too, so index 3 is the fourth row; in a four-row table
        // only that last row shows the relegation arrow.
        assertEquals(View.VISIBLE, visibility(R.id.row_league_table_position_arrow_relegation_cftv, 3));
        // Row 2 keeps its relegation arrow INVISIBLE, not GONE, so the check tells "present but
        // hidden" apart from "absent".
        assertEquals(View.INVISIBLE, visibility(R.id.row_league_table_position_arrow_relegation_cftv, 2));
    }

    @Test
    public void matchdays() throws Exception {
        BaseTabStripFragment league = (BaseTabStripFragment) open(R.id.menu_position_4, R.id.submenu_league);
        // Page 1 of the league tab strip holds the match days list.
        league.setCurrentPage(1);
        frames(home, () -> false, 1500); // the page slides in
        ((RecyclerView) home.findViewById(R.id.fragment_match_days_rv)).scrollToPosition(0);
        host.run(500);
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.contains("Common calendar match day 1") && texts.contains("0 - 0") && texts.contains("0 - 1"));
    }

    @Test
    public void gmCupBracket() throws Exception {
        TournamentTabStripFragment cup = (TournamentTabStripFragment) open(R.id.menu_position_4, R.id.submenu_gmcup);
        List<String> bracket = List.of("Semi-finals", "Final", "Atletico Stub", "Real Loopback",
                "Deportivo Mock", "Union Fixture", "Common local cup Final");
        // Tab count and bracket texts are polled together; the asserts after it repeat both
        // conditions so that a timeout fails with the tab count or the texts listed.
        host.runUntil(() -> cup.getTabStripPagerAdapter().getCount() == 3 && texts().containsAll(bracket), 15000);
        assertEquals(3, cup.getTabStripPagerAdapter().getCount());
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.containsAll(bracket));
    }

    @Test
    public void championship() throws Exception {
        GenericChampionshipTabStripFragment cup = (GenericChampionshipTabStripFragment) open(R.id.menu_position_4, R.id.submenu_champions);
        List<String> shown = List.of("Group stage", "Common calendar group A", "Union Fixture", "Common champions cup Final");
        host.runUntil(() -> texts().containsAll(shown), 15000);
        // The champions cup tab strip holds five tabs; prizes() then opens the last of them.
        assertEquals(5, cup.getTabStripPagerAdapter().getCount());
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.containsAll(shown));
        // The champions prizes are asked for with the league's level, 3A, as the league prizes
        // are.
        texts = prizes(cup, "GET /api/prizes?level=3A&type=champions");
        assertTrue(texts.toString(), texts.containsAll(List.of("450 K", "225 K", "150 K", "Qualification 2")));
    }

    @Test
    public void rivalReport() throws Exception {
        open(R.id.menu_position_4, R.id.submenu_league);
        host.runUntil(() -> !views(R.id.row_friends_league_user_info_team_name_cftv).isEmpty(), 15000);
        View row = views(R.id.row_friends_league_user_info_team_name_cftv).get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
        RivalComparisonActivity report = host.runUntil(RivalComparisonActivity.class, 5000);
        host.run(2000);
        // The first classification id is the team on the first row, so the report request must
        // name that id.
        String first = server.world.get("leagues", World.LEAGUE).getAsJsonArray("classification").get(0).getAsString();
        assertTrue(server.requests.toString(), server.requests.contains("GET /api/team_reports/" + first));
        assertTrue(AppHost.visibleTexts(report.getWindow().getDecorView()).contains(server.world.get("teams", first).get("name").getAsString()));
    }

    // ---- matches --------------------------------------------------------------------------------

    @Test
    public void watchLiveMatch() throws Exception {
        MatchTabStripFragment match = liveMatch();
        String before = clock();
        host.run(2000);
        // Clock strings are compared as text, e.g. "12:05" before "12:07", so a later reading must
        // sort after the earlier one.
        assertTrue(before + " " + clock(), clock().compareTo(before) > 0);
        assertTrue(texts().contains("Union Fixture"));
        // a goal published by the server through the socket is shown; it falls at the time the app's match clock shows,
        // since that clock runs on the looper, which falls behind the test's wall clock under load
        String[] shown = clock().split(":");
        // Trace: a clock of "12:34" gives 12 * 60 + 34 = 754 seconds, used as the goal's offset so
        // the goal falls at the minute the app already shows.
        long second = Long.parseLong(shown[0]) * 60 + Long.parseLong(shown[1]);
        // The world's lock is held across both the write and the publish, so code that
        // synchronizes on the world cannot see the event stored without the publish, or the
        // reverse.
        synchronized (server.world) {
            // The scorer's match player id is "11-" plus the player id of my squad's tenth starter
            // (index 9).
            server.world.put("match_events", StubServer.o("id", "m5-gx", "match_id", "m5", "type", "goal", "offset", second,
                    "team_id", World.MY_TEAM, "match_player_id", "11-" + player("starter_team_player_ids", 9), "message", "commentary.goal",
                    "attacker_id", World.MY_TEAM, "defender_id", 14, "actors", StubServer.a()));
            // A live_match event for m5 on my user channel prompts the app to fetch the match
            // again and find the new goal.
            server.publish("user:" + World.ME, "live_match", StubServer.o("match_id", "m5"));
        }
        host.run(4000);
        // Exactly two fetches of m5: the one made when the match opened and one more after the
        // publish.
        assertEquals(2, server.requests.stream().filter(r -> r.startsWith("GET /api/live_matches/m5")).count());
        assertEquals("1", ((TextView) home.findViewById(R.id.txt_match_home_goals)).getText().toString());
        assertTrue(match.isAdded());
    }

    @Test
    public void substitution() throws Exception {
        myTeamTab();
        FieldManagerView field = (FieldManagerView) home.findViewById(R.id.field_manager_view);
        AdapterView<?> grid = field.getSubstitutesView();
        // Five substitutes fill the bench grid.
        assertEquals(5, grid.getAdapter().getCount());
        List<View> starters = new ArrayList<>();
        // Only filled slots count as starters; drags take them from the end of this list, so
        // change i replaces the starter at size - 1 - i.
        field.getLineupView().getFieldPlayerViews().forEach(slot -> { if (!slot.isEmpty()) starters.add(slot); });
        java.util.function.BooleanSupplier benchShown = () -> { // the bench lies above the field's lower edge, which clips it
            int[] g = new int[2], f = new int[2];
            grid.getLocationOnScreen(g);
            field.getLocationOnScreen(f);
            // Trace: with the grid's top at y 900 and a field starting at 200 that is 800 high,
            // 900 < 1000, so the bench counts as shown.
            return g[1] < f[1] + field.getHeight();
        };
        // each change from the bench the user opens by its handle; after the third the bench stays shut
        for (int i = 0; i < 4; i++) {
            touch(field.findViewById(R.id.left_drawer_handle));
            host.runUntil(benchShown, 2000);
            // For i from 0 to 2 the bench must open; at i = 3 it must stay shut, and the loop
            // stops before a fourth drag.
            assertEquals("bench shown for change " + (i + 1), i < 3, benchShown.getAsBoolean());
            if (i == 3) break;
            grid.setSelection(i); // the i-th substitute brought into the bench's view
            host.run(500);
            // getChildAt takes an index among the children on screen, so adapter position i is
            // offset by the first visible position.
            drag(field, grid.getChildAt(i - grid.getFirstVisiblePosition()), starters.get(starters.size() - 1 - i));
            host.run(500);
            // Each pending change lights one more of the three checks: 1, then 2, then 3.
            assertEquals("checks lit with " + (i + 1) + " changes pending", i + 1, checks(field));
        }
        // The action-bar action sends the changes; after that, the server's squad for m5 lists
        // each of the three substitutes among its starters.
        click(home, R.id.actionbar_custom_action);
        host.run(3000);
        assertEquals("checks lit once the server stored the changes", 3, checks(field));
        assertTrue(server.requests.contains("PUT /api/live_matches/m5"));
        String sub = server.world.get("match_squads", "m5:11").getAsJsonArray("starter_match_player_ids").toString();
        for (int i = 0; i < 3; i++) assertTrue(sub, sub.contains("\"11-" + player("substitute_team_player_ids", i) + "\""));
        // the match is fetched again after the change (its 9 s status poll may fetch it once more)
        List<String> requests = new ArrayList<>(server.requests);
        // Only the requests after the PUT are searched, so the fetch found is one that followed
        // the change.
        assertTrue(requests.toString(), requests.subList(requests.indexOf("PUT /api/live_matches/m5"), requests.size())
                .stream().anyMatch(r -> r.startsWith("GET /api/live_matches/m5")));
        // the user leaves the match and opens it again: the app reads the changes from the match's events, still counted
        fromMenu(home, R.id.menu_position_0);
        host.run(2000);
        fromMenu(home, R.id.drawer_playing);
        host.run(4000);
        ((ViewPager) fragment().getView().findViewById(R.id.pager)).setCurrentItem(1, false);
        host.run(1500);
        // The field is looked up again rather than reusing field, which belongs to the screen the
        // user left.
        assertEquals("checks lit after reopening", 3, checks((FieldManagerView) home.findViewById(R.id.field_manager_view)));
    }

    @Test
    public void liveTactics() throws Exception {
        myTeamTab();
        FieldManagerView field = (FieldManagerView) home.findViewById(R.id.field_manager_view);
        // Opening the strategy entry of the field's drawer starts ActionActivity.
        drawer(field, DrawerIcon.STRATEGY);
        ActionActivity action = host.runUntil(ActionActivity.class, 5000);
        host.run(1000);
        ((ViewPager) action.findViewById(R.id.pager_mentality)).setCurrentItem(2);
        host.run(300);
        click(action, R.id.btn_check);
        host.run(3000);
        assertTrue(server.requests.contains("PUT /api/live_matches/m5"));
        // The server's squad for m5 holds the chosen mentality after the PUT.
        assertEquals(3, server.world.get("match_squads", "m5:11").get("mentality_id").getAsInt());
        // the match went on below the tactics screen, and its clock still moves
        String after = clock();
        host.runUntil(() -> clock().compareTo(after) > 0, 3000);
        assertTrue(after + " " + clock(), clock().compareTo(after) > 0);
    }

    @Test
    public void matchSummary() throws Exception {
        // Reuses matchdays() to log in and reach the league's match days with the first day in
        // view.
        matchdays();
        // The first score container on that day opens match m1's summary.
        tap(views(R.id.row_matchday_match_score_container_fl).get(0));
        DetailActivity summary = host.runUntil(DetailActivity.class, 5000);
        host.run(2500);
        assertTrue(server.requests.contains("GET /api/match_summaries/m1"));
        List<String> texts = AppHost.visibleTexts(summary.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("52%", "Ball possession", "Common calendar match day 1")));
        // a stat reads home left, its title between, away right, over a bar that fills (not an endless wheel)
        View stat = views(R.id.match_summary_stat).get(0);
        // home here is a local array that hides the field; it holds the window coordinates of the
        // stat's left text.
        int[] home = new int[2], title = new int[2], away = new int[2];
        stat.findViewById(R.id.txt_home).getLocationInWindow(home);
        stat.findViewById(R.id.txt_title).getLocationInWindow(title);
        stat.findViewById(R.id.txt_away).getLocationInWindow(away);
        // Left, middle and right must lie in increasing x order, and the two side texts must share
        // one y.
        assertTrue(home[0] + " " + title[0] + " " + away[0] + " " + home[1] + " " + away[1],
                home[0] < title[0] && title[0] < away[0] && home[1] == away[1]);
        // A determinate ProgressBar draws a bar filled to its value.
        assertEquals(false, ((android.widget.ProgressBar) stat.findViewById(R.id.progress_bar)).isIndeterminate());
        ((ViewPager) summary.findViewById(R.id.pager)).setCurrentItem(1, false); // the "my team" tab
        host.run(1500);
        texts = AppHost.visibleTexts(summary.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Luis Gil") && !texts.contains("Btn action")); // its players' stats, no message
        // a player's cells stand in one row: the name beside the score
        View score = views(R.id.txt_fourth_stat).get(0), name = ((View) score.getParent()).findViewById(R.id.txt_name);
        name.getLocationInWindow(home);
        score.getLocationInWindow(away);
        // The vertical centres of name and score must differ by less than the name's height.
        // Trace: a name at y 100 that is 40 high (centre 120) and a score at y 110 that is 20 high
        // (centre 120) differ by 0.
        assertTrue(home[0] + " " + away[0] + " " + home[1] + " " + away[1], home[0] < away[0]
                && Math.abs(home[1] + name.getHeight() / 2 - away[1] - score.getHeight() / 2) < name.getHeight());
    }

    @Test
    public void gmNews() throws Exception {
        // Unlike open(), the GM News screen is left open, since this test reads it.
        home = home();
        GMNewsActivity news = host.runUntil(GMNewsActivity.class, 10000);
        List<String> texts = AppHost.visibleTexts(news.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Deportivo Mock") && texts.contains("1 - 0"));
        // The score must sit inside the results block, which is what the click below targets.
        assertTrue(AppHost.visibleTexts(news.findViewById(R.id.lyt_results)).contains("1 - 0"));
        click(news, R.id.lyt_results);
        DetailActivity summary = host.runUntil(DetailActivity.class, 5000);
        host.run(2500);
        // Exactly two summary requests for m3 are expected by the time the summary screen has run.
        assertEquals(2, server.requests.stream().filter(r -> r.equals("GET /api/match_summaries/m3")).count());
        assertTrue(AppHost.visibleTexts(summary.getWindow().getDecorView()).contains("Common calendar match day 2"));
    }

    // ---- world tour -----------------------------------------------------------------------------

    @Test
    public void worldTours() throws Exception {
        // A sub of 0 makes open() tap only the section, with no submenu entry.
        assertTrue(open(R.id.menu_position_6, 0) instanceof WorldToursFragment);
        // await() polls until a map pin shows, which means the tours have loaded.
        await(R.id.img_pin);
        assertTrue(server.requests.contains("GET /api/world_tours"));
        assertTrue(texts().containsAll(List.of("Irish", "Danish")));
    }

    @Test
    public void tourSteps() throws Exception {
        openTourSteps();
        // Three step ids and then three rival team ids are each asked for in one batched request.
        assertTrue(server.requests.contains("GET /api/world_tour_steps?ids[]=s1_1&ids[]=s1_2&ids[]=s1_3"));
        assertTrue(server.requests.contains("GET /api/teams?ids[]=21&ids[]=22&ids[]=23"));
        assertTrue(texts().containsAll(List.of("Irish Tour", "Tour Rival 1", "Tour Rival 2", "Tour Rival 3")));
        // The first locker background belongs to a locked step; tapping it shows the locked
        // message and starts no match, so no POST is recorded.
        tap(views(R.id.lyt_locker_bg).get(0));
        host.runUntil(MessageActivity.class, 5000);
        assertTrue(texts().contains("World tour state tour locked title"));
        assertTrue(!server.requests.contains("POST /api/world_tour_matches"));
    }

    @Test
    public void playTourStep() throws Exception {
        MatchTabStripFragment match = tourMatch();
        assertTrue(server.requests.contains("POST /api/world_tour_matches"));
        assertTrue(texts().contains("Tour Rival 1"));
        // The match fragment's builder marks a world tour match.
        assertTrue(match.getMatchFragmentBuilder().isTour());
    }

    @Test
    public void finishTourMatchWithVideo() throws Exception {
        tourMatch();
        // A tour match offers its own end-match control, shown by this text.
        assertTrue(texts().contains("World tour match end match"));
        click(home, R.id.lyt_finish_match);
        // The end screen's bottom button is found and checked before it is tapped.
        TextView end = host.runUntil(MessageActivity.class, 5000).findViewById(R.id.txt_btn_bottom);
        assertTrue(end.length() > 0 && end.getBackground() != null); // a button with a word
        tap(end);
        host.runUntil(BaseActivity.class, 5000);
        host.run(5000);
        // After the match ends, the container shows the match summary.
        assertTrue(fragment() instanceof MatchSummaryTabStripFragment);
        assertTrue(server.requests.toString(), server.requests.contains("POST /api/video_events"));
        // substring(31) drops the 31 characters of "DELETE /api/world_tour_matches/" (7 + 5 + 18 +
        // 1), leaving the match id.
        String id = server.requests.stream().filter(r -> r.startsWith("DELETE /api/world_tour_matches/")).findFirst().get().substring(31);
        assertTrue(server.requests.contains("GET /api/match_summaries/" + id));
        // The server stored a result for the ended match, with a home goal count of zero or more.
        assertTrue(server.world.get("matches", id).get("home_goals").getAsInt() >= 0);
        assertTrue(texts().contains("Tour Rival 1"));
    }

    @Test
    public void quitTourMatch() throws Exception {
        tourMatch();
        // Back during a tour match asks whether to quit rather than leaving at once.
        home.onBackPressed();
        MessageActivity quit = host.runUntil(MessageActivity.class, 5000);
        assertTrue(texts().contains("Popups world tour match quit match title"));
        // The bottom button confirms the quit, which returns to the tour's steps.
        click(quit, R.id.txt_btn_bottom);
        host.runUntil(BaseActivity.class, 5000);
        host.run(1500);
        assertTrue(fragment() instanceof TourStepsFragment);
        assertTrue(texts().contains("Tour Rival 1"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Logs in, closes the GM News the first screen brings, and opens a menu section (and sub-entry). */
    private Fragment open(int section, int sub) throws Exception {
        // home is set before anything else reads it. The GM News screen that follows log-in is
        // closed, then runUntil waits for the BaseActivity to be back on top.
        home = home();
        click(host.runUntil(GMNewsActivity.class, 10000), R.id.txt_close);
        host.runUntil(BaseActivity.class, 2000);
        // A sub of 0 means no submenu entry, so the path is the section alone.
        fromMenu(home, sub == 0 ? new int[]{section} : new int[]{section, sub});
        host.run(2500);
        return fragment();
    }

    /** Opens the competition's last tab, its rules and prizes, and runs until its prizes came. */
    private List<String> prizes(BaseTabStripFragment competition, String request) throws Exception {
        // The last tab's index is count - 1; with five tabs this opens page 4.
        competition.setCurrentPage(competition.getTabStripPagerAdapter().getCount() - 1);
        host.runUntil(() -> server.requests.contains(request), 6000);
        // The extra run lets the prize answer reach the screen before texts() reads it.
        host.run(1500);
        return texts();
    }

    private Fragment fragment() {
        // The fragment in home's main container, whatever it currently shows.
        return home.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** My next league match (m5, home to Union Fixture) starts now; the user opens it from the menu's playing-now row. */
    private MatchTabStripFragment liveMatch() throws Exception {
        // The server starts first, so the world can be changed before the app logs in and loads
        // it.
        startServer(false);
        server.world.startNextMatchNow();
        logInToServer();
        // Log-in may take up to 20000 before the BaseActivity is found and kept as home.
        home = host.runUntil(BaseActivity.class, 20000);
        click(host.runUntil(GMNewsActivity.class, 10000), R.id.txt_close);
        host.runUntil(BaseActivity.class, 2000);
        // The drawer's playing-now row opens the live match, m5.
        fromMenu(home, R.id.drawer_playing);
        host.run(4000);
        return (MatchTabStripFragment) fragment();
    }

    private void myTeamTab() throws Exception {
        // the user opens the "my team" tab; the pager's slide lands at once (it runs on drawing, which the test has not)
        ((ViewPager) liveMatch().getView().findViewById(R.id.pager)).setCurrentItem(1, false);
        host.run(1500);
    }

    /** The player id of the i-th team player in one of my squad's lists. */
    private long player(String list, int i) {
        // Two lookups: my squad's list gives the team player id at index i, and that team player's
        // record gives player_id.
        return server.world.get("team_players", server.world.get("squads", World.MY_TEAM)
                .getAsJsonArray(list).get(i).getAsString()).get("player_id").getAsLong();
    }

    /** The lit (white) ones of the field's three substitution checks. */
    private int checks(FieldManagerView field) {
        // A check counts as lit when its text colour equals the white resource, so the result runs
        // from 0 to 3.
        int white = field.getResources().getColor(R.color.white), lit = 0;
        for (int id : new int[]{R.id.check_left, R.id.check_central, R.id.check_right}) {
            if (((TextView) field.findViewById(id)).getCurrentTextColor() == white) lit++;
        }
        return lit;
    }

    private String clock() {
        // The match clock as the app currently shows it; it needs home set by liveMatch().
        return ((TextView) home.findViewById(R.id.txt_match_time)).getText().toString();
    }

    private void openTourSteps() throws Exception {
        open(R.id.menu_position_6, 0);
        // Touches the first tour pin, then waits for the step rows' team backgrounds.
        touch(await(R.id.img_pin).get(0));
        await(R.id.view_tour_team_bg);
        host.run(1000);
    }

    /** Plays the tour's first step (the unlocked one, listed last). */
    private MatchTabStripFragment tourMatch() throws Exception {
        openTourSteps();
        List<View> steps = views(R.id.view_tour_team_bg);
        // The last listed step is the one the test can play.
        tap(steps.get(steps.size() - 1));
        host.run(4000);
        return (MatchTabStripFragment) fragment();
    }

    private List<String> texts() {
        // Reads the current activity's window, not home's, so it follows whichever screen is on
        // top.
        return AppHost.visibleTexts(host.current().getWindow().getDecorView());
    }

    private List<View> views(int id) {
        return views(host.current().getWindow().getDecorView(), id);
    }

    /**
     * Searches home's window and keeps hidden views as well, unlike views(), so index i is the
     * i-th matching view in tree order, whatever its visibility; leagueTable's INVISIBLE check
     * depends on this.
     */
    private int visibility(int id, int i) {
        List<View> all = new ArrayList<>();
        collect(home.getWindow().getDecorView(), id, all);
        return all.get(i).getVisibility();
    }

    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        // isShown needs the view and each ancestor to be VISIBLE and attached, so rows scrolled
        // out inside a visible list can still pass.
        out.removeIf(v -> !v.isShown());
        return out;
    }

    /**
     * Depth-first and pre-order: the root is added before its children, so matches come in tree
     * order.
     */
    private static void collect(View root, int id, List<View> out) {
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), id, out);
        }
    }

    /** Runs the looper until a view with the id shows; returns the shown ones. */
    private List<View> await(int id) throws Exception {
        // A wall-clock deadline of 10000 ms; each miss runs the looper 100 more. On timeout it
        // fails with the on-screen texts, to show where the app stopped.
        long end = System.currentTimeMillis() + 10000;
        List<View> found;
        while ((found = views(id)).isEmpty()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no view " + id + " on " + texts());
            host.run(100);
        }
        return found;
    }

    @Test
    public void failedRivalReportHidesTheLoader() throws Exception {
        open(R.id.menu_position_4, R.id.submenu_league);
        host.runUntil(() -> !views(R.id.row_friends_league_user_info_team_name_cftv).isEmpty(), 15000);
        String first = server.world.get("leagues", World.LEAGUE).getAsJsonArray("classification").get(0).getAsString();
        // The first team's report is removed under the world's lock, so the report request that
        // follows has no report to answer with.
        synchronized (server.world) { server.world.t("team_reports").remove(first); }
        View row = views(R.id.row_friends_league_user_info_team_name_cftv).get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
        RivalComparisonActivity report = host.runUntil(RivalComparisonActivity.class, 5000);
        host.runUntil(() -> server.requests.contains("GET /api/team_reports/" + first), 5000);
        host.run(2000);
        // After the failed load, the loader is hidden entirely (GONE).
        assertEquals(View.GONE, report.findViewById(R.id.loading_container).getVisibility());
    }
}
