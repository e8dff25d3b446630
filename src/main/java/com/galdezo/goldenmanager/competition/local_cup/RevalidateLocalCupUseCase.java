/*
 * Refreshes one local cup from the server and brings the session cache up to date, then fetches
 * any teams, and their owners, that the session still lacks. execute chains three requests (cup
 * detail, teams by id, users by owner id). Each response is stored in the shared GoldenSession
 * before the next request is built from it. The chain stops early when the cup has no matches or
 * no team ids are needed, and subscribers only ever receive null items.
 */
package com.galdezo.goldenmanager.competition.local_cup;

import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.response.LocalCupResponse;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.response.competitions.TeamsResponse;
import com.galdezo.goldenmanager.model.response.user.UsersResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public class RevalidateLocalCupUseCase {

  /**
   * Shared cache: read for known teams and my team, and written with the cup, matches, teams and
   * users taken from each response.
   */
  private GoldenSession goldenSession;

  private String localCupId;

  public RevalidateLocalCupUseCase(final GoldenSession goldenSession, final String localCupId) {
    this.goldenSession = goldenSession;
    this.localCupId = localCupId;
  }

  public Observable<Object> execute() {
    // Order matters: the session stores the cup's matches before team ids are computed, and teams
    // are added before their owners are requested. An empty match list or empty id list ends the
    // chain with no further requests, and defaultIfEmpty then still emits null.
    return localCupRequest().map(data -> (LocalCupResponse)data)
            .doOnNext(this::updateGoldenSession)
            .map(localCupResponse -> localCupResponse.getMatches())
            .filter(matches -> !matches.isEmpty())
            .map(matches -> getTeamIdsFromMatches(matches))
            .filter(teamIdsList -> !teamIdsList.isEmpty())
            .flatMap(teamIdsList -> teamsRequest(teamIdsList))
            .map(data -> ((TeamsResponse) data))
            .map(teamsResponse -> teamsResponse.getTeams())
            .doOnNext(teams -> goldenSession.addTeams(teams))
            .flatMap(teams -> userRequest(teams))
            .map(data -> ((UsersResponse) data))
            .map(usersResponse -> usersResponse.getUsers())
            .doOnNext(users -> goldenSession.addUsers(users))
            .map(ignored -> defaultResponse())
            .defaultIfEmpty(defaultResponse());
  }


  /**
   * Fetches the owners of the teams just received, by user id.
   */
  final Observable<?> userRequest(List<Team> teams) {
    return RequestManager.performRequest(getUserRequestParams(teams), null, 1123060415);
  }

  final Observable<?> teamsRequest(List<String> teamsIdsList) {
    Map<String, List<String>> teamsIdsParams = new HashMap<>();
    // The whole list goes under a single array-style "ids[]" key.
    teamsIdsParams.put("ids[]", teamsIdsList);
    return RequestManager.performRequest(teamsIdsParams, null, 1134060415);
  }

  private Observable<?> localCupRequest() {
    // Only the cup id is passed here, with no parameter map.
    return RequestManager.performRequest(null, localCupId, 1138060415);
  }

  /**
   * Collects ids of teams in the matches that the session has not cached, plus my team's id
   * whenever it plays, even if cached. Example: my team 5, one match 5 v 7, both cached, gives
   * ["5"]; if 7 is unknown, ["5","7"].
   */
  final List<String> getTeamIdsFromMatches(final ArrayList<Match> matches) {
    final HashMap<Long,Team> teams = goldenSession.getTeams();
    final long myTeamId = goldenSession.getMyTeam().getId();

    final List<String> teamsIdsList = new ArrayList<>();
    for (Match match : matches) {
      final long homeTeam = match.getHomeTeamId();
      final long awayTeam = match.getAwayTeamId();

      boolean homeTeamInList = teamsIdsList.contains(String.valueOf(homeTeam));
      boolean awayTeamInList = teamsIdsList.contains(String.valueOf(awayTeam));
      boolean myTeamInList = teamsIdsList.contains(String.valueOf(myTeamId));

      boolean homeTeamExist = teams.containsKey(homeTeam);
      boolean awayTeamExist = teams.containsKey(awayTeam);

      boolean myTeamAtHome = homeTeam == myTeamId;
      boolean myTeamAway = awayTeam == myTeamId;

      if ((myTeamAtHome || myTeamAway) && (!myTeamInList)) {
        teamsIdsList.add(String.valueOf(myTeamId));
      }

      if ((!homeTeamExist) && (!homeTeamInList)) {
        teamsIdsList.add(String.valueOf(homeTeam));
      }

      if ((!awayTeamExist) && (!awayTeamInList)) {
        teamsIdsList.add(String.valueOf(awayTeam));
      }
    }
    return teamsIdsList;
  }

  private Map<String, List<String>> getUserRequestParams(List<Team> teams) {
    Map<String, List<String>> usersIdsParams = new HashMap<>();
    // A set means a user who owns several teams is requested once; the list order follows the
    // HashSet and is unspecified.
    Set<String> userIdsSet = new HashSet<>();
    for (Team team : teams) {
      userIdsSet.add(String.valueOf(team.getUserId()));
    }
    usersIdsParams.put("ids[]", new ArrayList<>(userIdsSet));
    return usersIdsParams;
  }

  final void updateGoldenSession(LocalCupResponse localCupResponse) {
    final LocalCup localCup = localCupResponse.getLocalCup();
    final ArrayList<Match> tournamentMatches = localCupResponse.getMatches();

    // Keyed by cup id, so fetching again replaces the earlier entry.
    goldenSession.getLocalCups().put(localCup.getId(),localCup);
    goldenSession.addLocalCupRounds(localCupResponse.getLocalCupRounds());
    goldenSession.addLocalCupGroups(localCupResponse.getLocalCupGroups());
    goldenSession.addPairings(localCupResponse.getPairings());
    goldenSession.addMatches(tournamentMatches);
  }

  /**
   * Value emitted by execute, so subscribers get null rather than any response data.
   */
  private Object defaultResponse() {
    return null;
  }

}
