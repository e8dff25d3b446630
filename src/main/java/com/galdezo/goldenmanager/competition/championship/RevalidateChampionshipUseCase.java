/*
 * Fetches one championship by id and merges the championship and its related local cups, rounds,
 * groups, pairings and matches into the shared GoldenSession. It then chains into a league
 * revalidation for all of the championship's league ids. execute orders these steps so the session
 * update happens before the league use case is started, and the returned Observable emits what
 * that league use case emits.
 */
package com.galdezo.goldenmanager.competition.championship;

import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.response.ChampionshipResponse;
import com.galdezo.goldenmanager.competition.league.RevalidateLeagueUseCase;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;

import rx.Observable;

public class RevalidateChampionshipUseCase {

    private GoldenSession goldenSession;
    private String championshipId;

    public RevalidateChampionshipUseCase(GoldenSession goldenSession, String championshipId) {
        this.goldenSession = goldenSession;
        this.championshipId = championshipId;
    }

    public Observable<Void> execute() {
        // The cast assumes the request yields a ChampionshipResponse; any other type fails the
        // stream with a ClassCastException.
        return championshipRequest()
                .map(response -> (ChampionshipResponse) response)
                .doOnNext(championshipResponse -> updateGoldenSession(championshipResponse))
                .map(championshipResponse -> getLeagueIdsArray(championshipResponse))
                .flatMap(leagueIds -> new RevalidateLeagueUseCase(goldenSession, leagueIds).execute());
    }

    /**
     * Converts each Long id to its decimal string in list order. For example, [12, 7] becomes
     * {"12", "7"}, and an empty list gives an empty array.
     */
    final String[] getLeagueIdsArray(ChampionshipResponse championshipResponse) {
        ArrayList<Long> leagueIds = championshipResponse.getChampionship().getLeagueIds();
        String[] idsArray = new String[leagueIds.size()];
        for (int i = 0; i < leagueIds.size(); i++) {
            Long id = leagueIds.get(i);
            idsArray[i] = id.toString();
        }
        return idsArray;
    }

    final void updateGoldenSession(ChampionshipResponse championshipResponse) {
        Championship championship = championshipResponse.getChampionship();
        // put replaces any championship already stored under the same id.
        goldenSession.getChampionships().put(championship.getId(), championship);
        goldenSession.addLocalCups(championshipResponse.getTournaments());
        goldenSession.addLocalCupRounds(championshipResponse.getLocalCupRounds());
        goldenSession.addLocalCupGroups(championshipResponse.getLocalCupGroups());
        goldenSession.addPairings(championshipResponse.getPairings());
        goldenSession.addMatches(championshipResponse.getMatches());
    }

    private Observable<?> championshipRequest() {
        return RequestManager.performRequest(null, championshipId, 1135060415);
    }

}
