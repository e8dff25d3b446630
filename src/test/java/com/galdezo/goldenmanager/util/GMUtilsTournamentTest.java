/*
 * Fills the application's shared GoldenSession with teams, a local cup, its rounds, groups,
 * pairings and matches, each in its own map keyed by id. GMUtils.parseTournament then builds a
 * TournamentBundle from cup 41. The bundle's rounds follow the cup's round ids, each pairing's
 * teams come from its first-leg match, and the last round that holds my team is found from the
 * matches. Changing a match in the session and parsing again shows that the result is read afresh.
 */
package com.galdezo.goldenmanager.util;

import static org.junit.Assert.assertEquals;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentBundle;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentPairing;
import com.galdezo.goldenmanager.championships.model.bundle.TournamentRound;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupGroup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupRound;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.pojo.Pairing;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The GM Cup bracket built from the session: rounds, their groups, the pairings' teams and my last round. */
@RunWith(RobolectricTestRunner.class)
public class GMUtilsTournamentTest {

    private final Gson gson = new Gson();
    /**
     * parseTournament takes only the cup id, so all the data goes into the application's session.
     */
    private final GoldenSession session = BaseApplication.getInstance().getGoldenSession();

    @Test
    public void pairsTheFirstLegTeamsAndFindsMyLastRound() {
        // Teams 1 to 4 are stored, and team 3 becomes my team.
        for (long id = 1; id <= 4; id++) session.getTeams().put(id, gson.fromJson("{id:" + id + "}", Team.class));
        session.setMyTeam(session.getTeams().get(3L));
        session.getLocalCups().put(41L, gson.fromJson("{id:41,round_ids:['r1','r2']}", LocalCup.class));
        // r1 names two groups, and old_g1 repeats pairing 72.
        round("{id:'r1',group_ids:['r1_g1','old_g1']}");
        round("{id:'r2',group_ids:['r2_g1']}");
        group("{id:'r1_g1',pairing_ids:[71,72]}");
        group("{id:'old_g1',pairing_ids:[72]}");
        group("{id:'r2_g1',pairing_ids:[73]}");
        pairing("{id:71,first_leg_match_id:'c1',second_leg_match_id:'c2'}", "{id:'c1',home_team_id:1,away_team_id:2}", "{id:'c2',home_team_id:2,away_team_id:1}");
        pairing("{id:72,first_leg_match_id:'c3',second_leg_match_id:'c4'}", "{id:'c3',home_team_id:3,away_team_id:4}", "{id:'c4',home_team_id:4,away_team_id:3}");
        // Pairing 73 has no second leg, so only its first-leg match is stored.
        pairing("{id:73,first_leg_match_id:'c5'}", "{id:'c5',home_team_id:1,away_team_id:4}", null);

        TournamentBundle cup = GMUtils.parseTournament(41);
        assertEquals(2, cup.getTournamentRounds().size());
        TournamentRound semis = cup.getTournamentRounds().get(0);
        // Only one of r1's two group ids comes out as a group.
        assertEquals(1, semis.getTournamentGroups().size());
        TournamentPairing second = semis.getTournamentGroups().get(0).getTournamentPairings().get(1);
        // The second pairing is 72, whose first leg c3 has home team 3 and away team 4.
        assertEquals(3, second.getTeams().get(0).getId());
        assertEquals(4, second.getTeams().get(1).getId());
        // Team 3 plays only in r1 while c5 is 1 against 4, so my last round is index 0.
        assertEquals(0, cup.getMyLastFinalRound());

        // Replacing c5 with a match that has team 3 at home puts my team into r2.
        session.getMatches().put("c5", gson.fromJson("{id:'c5',home_team_id:3,away_team_id:1}", Match.class));
        // Parsing again picks up the change and gives index 1.
        assertEquals(1, GMUtils.parseTournament(41).getMyLastFinalRound());
    }

    private void round(String json) {
        LocalCupRound round = gson.fromJson(json, LocalCupRound.class);
        session.getLocalCupRounds().put(round.getId(), round);
    }

    private void group(String json) {
        LocalCupGroup group = gson.fromJson(json, LocalCupGroup.class);
        session.getLocalCupGroups().put(group.getId(), group);
    }

    private void pairing(String json, String firstLeg, String secondLeg) {
        Pairing pairing = gson.fromJson(json, Pairing.class);
        session.getPairings().put(pairing.getId(), pairing);
        // Stores each leg that is given and skips a null second leg.
        for (String leg : new String[]{firstLeg, secondLeg}) {
            if (leg != null) {
                Match match = gson.fromJson(leg, Match.class);
                session.getMatches().put(match.getId(), match);
            }
        }
    }
}
