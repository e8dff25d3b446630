/*
 * Checks LeagueTablePresenter against a classification placed in LeaguesManager's static map under
 * the league's id. The session's user and team are set first, so the presenter can tell which row
 * is the player's. Each test builds its teams from JSON with Gson and passes a View that records
 * what show receives, then calls onViewReady. The first test encodes each row's zone flags into a
 * compact string. The second calls onViewReady twice on one presenter and checks that both calls
 * show two rows.
 */
package com.galdezo.goldenmanager.league;

import static org.junit.Assert.assertEquals;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.manager.LeaguesManager;
import com.galdezo.goldenmanager.championships.model.bundle.LeagueBundle;
import com.galdezo.goldenmanager.championships.model.bundle.TeamClassification;
import com.galdezo.goldenmanager.championships.model.pojo.Classification;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The league table: rows in the server's classification order, and the zones each position falls in. */
@RunWith(RobolectricTestRunner.class)
public class LeagueTablePresenterTest {

    private final Gson gson = new Gson();

    @Test
    public void rowsKeepTheServerOrderAndMarkTheZones() {
        GoldenSession session = BaseApplication.getInstance().getGoldenSession();
        // team_id 3 makes team 3 the session's own team, marked "*" in the expected string.
        session.setUser(gson.fromJson("{id:1,team_id:3,friend_ids:[]}", User.class));
        League league = gson.fromJson("{id:31,league_type:'official',promotions:2,relegations:2,champions_cup_positions:1,"
                + "challenge_cup_positions:1,kerad_cup_positions:1,number_of_teams:6}", League.class);
        Classification table = new Classification();
        table.setPromotions(2);
        table.setRelegations(2);
        table.setNumberOfTeams(6);
        // Teams are added in the order 6, 5, 3, 4, 1, 2, and only team 6 gets 3 points, so
        // positions must follow this order.
        for (long id : new long[]{6, 5, 3, 4, 1, 2}) {
            Team team = gson.fromJson("{id:" + id + ",user_id:" + id + "}", Team.class);
            if (id == 3) session.setMyTeam(team);
            TeamClassification row = new TeamClassification();
            row.setTeam(team);
            row.addPoints(id == 6 ? 3 : 0, 1, 0);
            table.addTeam(row);
        }
        // The key must equal the league's id, 31, for the presenter to find this table.
        LeaguesManager.leagueClassifications.put(31L, table);
        List<LeagueBundle> shown = new ArrayList<>();
        new LeagueTablePresenter(new LeagueTablePresenter.View() {
            @Override public void show(ArrayList<LeagueBundle> rows) {
                shown.addAll(rows);
            }

            @Override public void navigateToRivalReport(Team team, String comingFrom) {
            }
        }, league).onViewReady();

        StringBuilder zones = new StringBuilder();
        for (LeagueBundle row : shown) {
            zones.append(row.getClassification()).append(':').append(row.getTeam().getId())
                    .append(row.isPromotion() ? "P" : "").append(row.isRelegation() ? "R" : "")
                    .append(row.isChampions() ? "c" : "").append(row.isChallenge() ? "h" : "").append(row.isKerad() ? "k" : "")
                    .append(row.isMyTeam() ? "*" : "").append(' ');
        }
        // With 6 teams, 2 promotions, 1 place each for the champions, challenge and kerad cups,
        // and 2 relegations: position 1 is P and c, 2 is P and h, 3 is k and the session's team, 4
        // has no zone, 5 and 6 are R.
        assertEquals("1:6Pc 2:5Ph 3:3k* 4:4 5:1R 6:2R ", zones.toString());
        assertEquals(3, shown.get(0).getPoints());
    }

    @Test
    public void aRecreatedViewShowsEachTeamOnce() {
        GoldenSession session = BaseApplication.getInstance().getGoldenSession();
        session.setUser(gson.fromJson("{id:1,team_id:1,friend_ids:[]}", User.class));
        League league = gson.fromJson("{id:32,league_type:'official',number_of_teams:2}", League.class);
        Classification table = new Classification();
        table.setNumberOfTeams(2);
        for (long id : new long[]{1, 2}) {
            Team team = gson.fromJson("{id:" + id + ",user_id:" + id + "}", Team.class);
            if (id == 1) session.setMyTeam(team);
            TeamClassification row = new TeamClassification();
            row.setTeam(team);
            table.addTeam(row);
        }
        LeaguesManager.leagueClassifications.put(32L, table);
        List<Integer> sizes = new ArrayList<>();
        LeagueTablePresenter presenter = new LeagueTablePresenter(new LeagueTablePresenter.View() {
            @Override public void show(ArrayList<LeagueBundle> rows) {
                sizes.add(rows.size());
            }

            @Override public void navigateToRivalReport(Team team, String comingFrom) {
            }
        }, league);
        // the fragment keeps its presenter when the pager destroys and recreates its view
        presenter.onViewReady();
        // The second call must show the table afresh rather than add its rows again, so both calls
        // report 2 rows.
        presenter.onViewReady();
        assertEquals(List.of(2, 2), sizes);
    }
}
