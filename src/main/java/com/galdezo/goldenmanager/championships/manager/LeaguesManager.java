package com.galdezo.goldenmanager.championships.manager;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.model.bundle.TeamClassification;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.Classification;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupRound;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Static cache of league tables, rebuilt from the session data and read by the lookups below.
 */
public class LeaguesManager {

  //HashMap<leagueId,Classification>
  public static final Map<Long, Classification> leagueClassifications = new HashMap<>();

  /**
   * Builds one Classification per league in the session and stores it by league id. An entry for a
   * league that is no longer in the session is kept from an earlier run.
   */
  public static void generateClassifications() {
    HashMap<Long, League>   leagues  = BaseApplication.getInstance().getGoldenSession().getLeagues();
    HashMap<Long, Team>     teams    = BaseApplication.getInstance().getGoldenSession().getTeams();
    HashMap<String, Match> matches = BaseApplication.getInstance().getGoldenSession().getMatches();

    //Generate classifications
    for (Map.Entry<Long, League> leagueEntry : leagues.entrySet()) {
      League leagueAux = leagueEntry.getValue();
      Classification classification = new Classification();
      classification.setPromotions(leagueAux.getPromotions());
      classification.setRelegations(leagueAux.getRelegations());
      classification.setNumberOfTeams(leagueAux.getNumberOfTeams());
      classification.setLevelCode(leagueAux.getLevelCode());

      //Create teams
      for (Long teamId : leagueAux.getClassification()){
        // Teams are added in the order of the league's classification list.
        // getTeamPositionInClassification counts positions over the teams the Classification
        // holds.
        Team team = teams.get(teamId);
        TeamClassification teamClassification = new TeamClassification();
        teamClassification.setTeam(team);
        classification.addTeam(teamClassification);
      }

      // Uses server time rather than the device clock, so the result does not depend on the local
      // clock setting.
      Date now = new Date(BaseApplication.getInstance().getServerTime());

      //Create matches
      for (String matchId: leagueAux.getMatchIds()){
        Match matchAux = matches.get(matchId);
        Date matchDate = Utils.getStandardDate(matchAux.getStartTime());
        //Check if the date of the server is not before the start time of the match
        boolean hasEnded = !now.before(matchDate);
        //Check if the match has goals. If false, the match is not played yet
        boolean hasGoals = matchAux.hasGoals();
        // A match only counts once the server time has reached its start time and it also has
        // goals. A match past its start time with no goals is skipped.
        hasEnded = hasEnded && hasGoals;

        //Check if the match is a already played match, in order to add the actual data
        if (hasEnded) {
          //checks corresponding league, anyway
          if (matchAux.getLeagueId() == leagueAux.getId()){
          //Load metadata to update the classification
            int homeGoals = matchAux.getHomeGoals();
            int awayGoals = matchAux.getAwayGoals();
            final int WIN = 3;
            final int DRAW = 1;
            final int LOSS = 0;
            int homePoints;
            int awayPoints;

            long homeTeamId = matchAux.getHomeTeamId();
            long awayTeamId = matchAux.getAwayTeamId();

            // Scores 3 for a win, 1 each for a draw and 0 for a loss. Example: home 2, away 1
            // gives home 3 points with 2 for and 1 against, and away 0 points with 1 for and 2
            // against.
            if (homeGoals < awayGoals){
              awayPoints = WIN;
              homePoints = LOSS;
            } else if (homeGoals == awayGoals) {
              awayPoints = DRAW;
              homePoints = DRAW;
            } else {
              awayPoints = LOSS;
              homePoints = WIN;

            }

            // The arguments are team id, points, own goals and then goals conceded, so each side
            // passes its own score first.
            classification.newMatchForTeam(awayTeamId, awayPoints, awayGoals, homeGoals);
            classification.newMatchForTeam(homeTeamId, homePoints, homeGoals, awayGoals);
          }
        }

      }
      // Overwrites any earlier table for this league id.
      leagueClassifications.put(leagueAux.getId(),classification);
    }
  }

  /**
   * Return the current round on the league
   * @param leagueId, the leagueId we want to check
   * @return the round number
   */
  public static int getCurrentMatchDay(long leagueId){
    // Returns the round of the first match, in list order, that has no summary id, so it relies on
    // matchIds being ordered by round. If every match has a summary, the last match's round is
    // returned. An unknown league id or an empty match list throws.
    HashMap<Long, League> leagues = BaseApplication.getInstance().getGoldenSession().getLeagues();
    HashMap<String, Match> matches = BaseApplication.getInstance().getGoldenSession().getMatches();

    League league = leagues.get(leagueId);
    ArrayList<String> matchIds = league.getMatchIds();
    for (String matchId : matchIds) {
      Match match = matches.get(matchId);
      //if the match is still not played
      if (match.getSummaryId() == null){
          return match.getRoundNumber();
      }
    }
    //When there are no more matches, it is the final round
    String lastMatchId = matchIds.get(matchIds.size() - 1);
    Match lastMatch = matches.get(lastMatchId);
    return lastMatch.getRoundNumber();
  }

  /**
   * Checks the position of a team in the classification
   * @param teamId
   * @param leagueId
   * @return position, -1 if there is no such team
   */
  public static int getTeamPositionInClassification(long teamId, long leagueId){
    // Positions are 1-based and come from the cached table, so generateClassifications must have
    // run first. Returns -1 when the league has no cached table or the team is not in it.
    Classification classification = leagueClassifications.get(leagueId);
    if (classification != null) {
      int teamPos = 1; //to avoid 0
      for (TeamClassification team : classification.getTeams()) {
        if (team.getTeam().getId() == teamId) return teamPos;
        teamPos++;
      }
    }
    return -1;
  }

  /**
   * Resolves if the championship is in group-stage or not
   */
  public static boolean isChampionshipInGroupStage(){
    GoldenSession session = BaseApplication.getInstance().getGoldenSession();
    Championship championship = session.getMyChampionship();
    //The case league isnt started yet
    return championship == null || championship.getTournamentId() == 0;
  }

  /**
   * Counts the leading rounds that have at least one group and stops at the first round with none.
   * Example: group counts [4, 2, 0, 3] give 2. A null championship or a tournament id missing from
   * the cups throws.
   */
  public static int getChampionshipRound(){
    GoldenSession session = BaseApplication.getInstance().getGoldenSession();
    Championship championship = session.getMyChampionship();
    HashMap<Long, LocalCup> cups = session.getLocalCups();
    HashMap<String, LocalCupRound> rounds = session.getLocalCupRounds();

    int lastPlayedRound = 0;

    long tournamentId = championship.getTournamentId();
    LocalCup tournament = cups.get(tournamentId);
    ArrayList<String> roundIds = tournament.getRoundIds();

    for (String roundId : roundIds){
      LocalCupRound round = rounds.get(roundId);
      boolean hasGroups = round.getGroupIds().size() > 0;
      if (hasGroups) {
        lastPlayedRound++;
      } else {
        // Rounds after the first one with no groups are never counted, even if they have groups.
        break;
      }
    }
    return lastPlayedRound;
  }

  /**
   * Returns the number of teams of a league
   * @param leagueId, the league to check
   * @return teamsNumber, the number of teams IN THE LEAGUE
   */
  public static int getTeamsNumber(long leagueId){
    // This is the league's configured team count, not the number of entries in the cached table.
    // An unknown id throws.
    HashMap<Long, League> leagues = BaseApplication.getInstance().getGoldenSession().getLeagues();
    League league = leagues.get(leagueId);
    return league.getNumberOfTeams();
  }
}
