/*
 * Builds a standings table for every league in the session and answers small queries about
 * leagues, rounds, local cups and the user's team. updateClassifications recomputes points and
 * goals from played matches and stores one Classification per league id in the shared static
 * classifications map. getTeamPosition reads only that map, so positions reflect the last rebuild
 * and are -1 until one has run. The other methods read the session afresh on each call and keep no
 * state.
 */
package com.galdezo.goldenmanager.manager;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.competitions.Championship;
import com.galdezo.goldenmanager.model.pojos.competitions.Classification;
import com.galdezo.goldenmanager.model.pojos.competitions.League;
import com.galdezo.goldenmanager.model.pojos.competitions.LocalCup;
import com.galdezo.goldenmanager.model.pojos.competitions.LocalCupRound;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.competitions.TeamClassification;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LeaguesManager {

    /**
     * Written by updateClassifications and read by getTeamPosition; being public and static, any
     * caller can also read or replace entries.
     */
    public static Map<Long, Classification> classifications = new HashMap<>();

    //******************************************************************************************************************************//
    //                                                              UPDATERS                                                        //
    //******************************************************************************************************************************//
    public static void updateClassifications() {

        // Each league gets a fresh Classification, so totals are recomputed rather than added to
        // earlier ones; entries for league ids no longer in the session stay, because the map is
        // never cleared.
        HashMap<Long, League> leagues = BaseApplication.h().a().getLeagues();
        HashMap<Long, Team> teams = BaseApplication.h().a().getTeams();
        HashMap<String, Match> matches = BaseApplication.h().a().getMatches();

        for (Map.Entry<Long, League> entry : leagues.entrySet()) {

            League league = entry.getValue();
            Classification classification = new Classification();

            classification.setPromotions(league.getPromotions());
            classification.setRelegations(league.getRelegations());
            classification.setNumberOfTeams(league.getNumber_of_teams());
            classification.setLevelCode(league.getLevel_code());

            // Rows follow the order of the league's classification id list, which is the order
            // getTeamPosition counts in.
            for (Long team_id : league.getClassification()) {

                Team t = teams.get(team_id);
                TeamClassification tc = new TeamClassification();
                tc.setTeam(t);
                classification.addTeam(tc);
            }

            //Actualizamos los puntos, goles del equipo
            Date todayDate = new Date(BaseApplication.h().f());

            for (String match_id : league.getMatch_ids()) {

                Match match = matches.get(match_id);

                //Contamos solo cuando la fecha haya pasado y existan goles
                boolean calculateStats = !todayDate.before(Utils.a(match.getStartTime()));
                calculateStats = calculateStats && match.hasGoals();

                // The league id test skips matches listed under this league but tagged with
                // another.
                if (calculateStats && match.getLeagueId() == league.getId()) {

                    int home_goals = match.getHomeGoals();
                    int away_goals = match.getAwayGoals();
                    long home_team = match.getHomeTeamId();
                    long away_team = match.getAwayTeamId();

                    int home_points = 0;
                    int away_points = 0;

                    // Win 3, draw 1 each, loss 0: a 2-1 home result gives home 3 and away 0, while
                    // 1-1 gives both 1.
                    if (home_goals < away_goals) {
                        away_points = 3;
                    } else if (home_goals == away_goals) {
                        away_points = home_points = 1;
                    } else {
                        home_points = 3;
                    }

                    // Each side is passed its own goals first and the opponent's second, so one
                    // score is recorded once from each side.
                    classification.newMatchForTeam(away_team, away_points, away_goals, home_goals);
                    classification.newMatchForTeam(home_team, home_points, home_goals, away_goals);
                }
            }

            classifications.put(league.getId(), classification);
        }
    }

    public static int getCurrentRoundNumber(long leagueId) {

        // Returns the round of the first match, in match id order, whose summary id is null, else
        // the last match's round; rounds 1,1,2,2 with the first two summarised give 2. The league
        // must exist and have a match id, as an empty list makes get(size - 1) throw.
        HashMap<Long, League> leagues = BaseApplication.h().a().getLeagues();
        HashMap<String, Match> matches = BaseApplication.h().a().getMatches();
        ArrayList<String> league_match_ids = leagues.get(leagueId).getMatch_ids();

        int round_number;

        for (String match_id : league_match_ids) {

            Match match = matches.get(match_id);
            if (match.getSummaryId() == null) {
                round_number = match.getRoundNumber();
                return round_number;
            }
        }

        String last_match_id = league_match_ids.get(league_match_ids.size() - 1);
        Match last = matches.get(last_match_id);
        round_number = last.getRoundNumber();

        return round_number;
    }

    public static int getTeamPosition(long teamId, long leagueId) {
        // Position is 1-based in getTeams() order, so the third row gives 3; -1 means no table was
        // built for the league or the team is not in it.
        Classification classification = classifications.get(leagueId);
        if (classification != null) {
            int i = 1;
            for (TeamClassification tC : classification.getTeams()) {
                if (tC.getTeam().getId() == teamId) {
                    return i;
                }
                i++;
            }
        }
        return -1;
    }

    public static boolean isWithoutTournament() {
        Championship championship = BaseApplication.h().a().getMyChampionship();
        // A missing championship gives false; only a tournament id of exactly -1 counts as having
        // none.
        return championship != null && championship.getTournament_id() == -1L;
    }

    public static int countPlayableLocalCupRounds() {
        GoldenSession session = BaseApplication.h().a();
        Championship championship = session.getMyChampionship();
        HashMap<Long, LocalCup> localCups = session.getLocalCups();
        HashMap<String, LocalCupRound> local_cup_rounds = session.getLocalCupRounds();

        // Counts leading rounds, in round id order, that have at least one group and stops at the
        // first without: group counts 4, 2, 0, 3 give 2. The championship and its local cup must
        // be in the session.
        LocalCup local_cup = localCups.get(championship.getTournament_id());
        int count = 0;

        for (String round_id : local_cup.getRound_ids()) {

            LocalCupRound r = local_cup_rounds.get(round_id);

            if (r.getGroup_ids().size() > 0) {
                count++;
            } else {
                break;
            }
        }

        return count;
    }

    public static int getNumberOfTeams(long leagueId) {

        HashMap<Long, League> leagues = BaseApplication.h().a().getLeagues();
        // Read from the league's own setting, not from the rows of its built table.
        return leagues.get(leagueId).getNumber_of_teams();

    }

    public static boolean isInChampionship() {
        // -1 marks no membership here and in the two checks below.
        return BaseApplication.h().a().getMyTeam().getChampionshipId() != -1L;
    }

    public static boolean isInLeague() {
        return BaseApplication.h().a().getMyTeam().getLeagueId() != -1L;
    }

    public static boolean isInLocalCup() {
        return BaseApplication.h().a().getMyTeam().getLocalCupId() != -1L;
    }

}
