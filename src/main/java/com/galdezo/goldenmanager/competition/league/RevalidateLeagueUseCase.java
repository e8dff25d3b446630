/*
 * Reloads a set of leagues into the session and fetches only the teams, and the owners of those
 * teams, that their matches need. execute starts a separate team report refresh, then returns a
 * chain of three requests: leagues, then teams, then users. Each response is cast to its type and
 * stored in the shared GoldenSession before the next request is built from it. The returned
 * Observable emits a single null once the chain finishes, or as soon as a filter ends it early.
 */
package com.galdezo.goldenmanager.competition.league;

import com.galdezo.goldenmanager.api.rx.ReactiveGenericClient;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.response.LeaguesResponse;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.TeamReport;
import com.galdezo.goldenmanager.model.response.TeamReportResponse;
import com.galdezo.goldenmanager.model.response.competitions.TeamsResponse;
import com.galdezo.goldenmanager.model.response.user.UsersResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Refreshes the team report and reloads the given leagues together with the
 * teams and users of their matches that the session does not have yet.
 */
public class RevalidateLeagueUseCase {

    private String[] leagueIds;
    private GoldenSession goldenSession;

    /**
     * With no league ids given, the array is empty and the league request is sent with an empty
     * ids[] list.
     */
    public RevalidateLeagueUseCase(GoldenSession goldenSession, String... leagueIds) {
        this.goldenSession = goldenSession;
        this.leagueIds = leagueIds;
    }

    public Observable<Void> execute() {
        // The team report is refreshed independently of the returned chain
        teamReportRequest().performRequest()
                .subscribeOn(Schedulers.computation())
                .map(response -> ((TeamReportResponse) response).getTeamReport())
                .filter(teamReport -> {
                    // The own team id is read when the report arrives, so a report is stored only
                    // if its id still equals the session's team at that moment.
                    long myTeamId = goldenSession.getMyTeam().getId();
                    return myTeamId == teamReport.getId();
                })
                .subscribe(goldenSession::setTeamReport, throwable -> { });

        return leagueRequest()
                .map(data -> (LeaguesResponse) data)
                .doOnNext(data -> {
                    // Leagues and matches are stored before any filter runs, so they are kept even
                    // when no teams need fetching.
                    goldenSession.addLeagues(data.getLeagues());
                    goldenSession.addMatches(data.getMatches());
                })
                .map(LeaguesResponse::getMatches)
                .filter(matches -> !matches.isEmpty())
                .map(this::getTeamIdsFromMatches)
                .filter(teamIds -> !teamIds.isEmpty())
                .flatMap(this::teamsRequest)
                .map(data -> (TeamsResponse) data)
                .map(TeamsResponse::getTeams)
                .doOnNext(goldenSession::addTeams)
                .flatMap(this::userRequest)
                .map(data -> (UsersResponse) data)
                .map(UsersResponse::getUsers)
                .doOnNext(goldenSession::addUsers)
                .map(data -> (Void) null)
                // Ends early when there are no matches or every team is cached; it still emits once.
                .defaultIfEmpty(null);
    }

    private ReactiveGenericClient teamReportRequest() {

        long teamId = goldenSession.getMyTeam().getId();
        String requestObject = String.valueOf(teamId);

        // The own team's id, as a string, is the request object for the report call.
        return new ReactiveGenericClient(null, requestObject, 155806114);
    }

    final Observable<?> userRequest(List<Team> teams) {
        // The users to load are the owners of the teams that the previous step just stored.
        Map<String, List<String>> params = getUserRequestParams(teams);
        return RequestManager.performRequest(params, null, 1123060415);
    }

    final Observable<?> teamsRequest(List<String> teamIds) {
        Map<String, List<String>> params = new HashMap<>();
        params.put("ids[]", teamIds);
        return RequestManager.performRequest(params, null, 1134060415);
    }

    private Observable<?> leagueRequest() {
        Map<String, List<String>> params = new HashMap<>();
        params.put("ids[]", Arrays.asList(leagueIds));
        return RequestManager.performRequest(params, null, 1136060415);
    }

    // Own team is always requested when it plays; other teams only if the session lacks them
    final List<String> getTeamIdsFromMatches(ArrayList<Match> matches) {
        HashMap<Long, Team> teams = goldenSession.getTeams();
        long myTeamId = goldenSession.getMyTeam().getId();

        List<String> ids = new ArrayList<>();
        for (Match match : matches) {
            long homeTeamId = match.getHomeTeamId();
            long awayTeamId = match.getAwayTeamId();
            // The already-added flags are computed before any add in this iteration, and
            // ids.contains scans the list, so each check is linear in the ids collected so far.
            boolean homeTeamAlreadyAdded = ids.contains(String.valueOf(homeTeamId));
            boolean awayTeamAlreadyAdded = ids.contains(String.valueOf(awayTeamId));
            boolean myTeamAlreadyAdded = ids.contains(String.valueOf(myTeamId));

            boolean homeTeamAlreadyInGoldenSession = teams.containsKey(homeTeamId);
            boolean awayTeamAlreadyInGoldenSession = teams.containsKey(awayTeamId);

            if ((homeTeamId == myTeamId || awayTeamId == myTeamId) && !myTeamAlreadyAdded) {
                ids.add(String.valueOf(myTeamId));
            }
            if (!homeTeamAlreadyInGoldenSession && !homeTeamAlreadyAdded) {
                ids.add(String.valueOf(homeTeamId));
            }
            if (!awayTeamAlreadyInGoldenSession && !awayTeamAlreadyAdded) {
                ids.add(String.valueOf(awayTeamId));
            }
        }
        return ids;
    }

    private Map<String, List<String>> getUserRequestParams(List<Team> teams) {
        Map<String, List<String>> userParams = new HashMap<>();

        // A set collapses teams that share an owner, so each user id is requested once; the list
        // built from it has no fixed order.
        Set<String> userIdsSet = new HashSet<>();
        for (Team team : teams) {
            userIdsSet.add(String.valueOf(team.getUserId()));
        }
        userParams.put("ids[]", new ArrayList<>(userIdsSet));
        return userParams;
    }
}
