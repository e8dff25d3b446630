/*
 * Builds the rival team's player stat sections for a match summary. The rival is the away side
 * when the user's team plays at home, and the home side otherwise. prepareSummaryData records that
 * side's team and captain ids and stores the summary in matchSummaryBundle. requestPlayers then
 * reads the summary back from the bundle to fetch the starting players. The inherited steps
 * compute stats, mark best players and sort sections, and the result goes to playerStatSubject.
 */
package com.galdezo.goldenmanager.match_summary.viewmodel;

import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryEventBundle;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummaryTeamStats;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.response.match.PlayersResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MatchSummaryRivalTeamStatsViewModel extends MatchSummaryBaseTeamStatsViewModel {

    public MatchSummaryRivalTeamStatsViewModel(final Match selectedMatch, final MatchSummary matchSummary) {
        super(selectedMatch, matchSummary);
    }

    @Override
    protected void getMatchSummaryTeamStats() {
        // The chain runs on the computation scheduler, not the caller's thread, and an error at
        // any step reaches playerStatSubject.onError.
        Observable.just(matchSummary)
                .subscribeOn(Schedulers.computation())
                .doOnNext(this::prepareSummaryData)
                .subscribeOn(Schedulers.computation())
                .map(this::getStats)
                .flatMap(this::getBundleFromStats)
                .flatMap(this::requestPlayers)
                .doOnNext(matchSummaryBundle::setPlayers)
                .map(this::calculateStats)
                .map(this::setBestPlayers)
                .map(super::createSortedSections)
                .subscribe(playerStatSubject::onNext, playerStatSubject::onError);
    }

    final void prepareSummaryData(final MatchSummary matchSummary) {
        // the rival is the away side when we play at home, and the home side otherwise
        this.teamId = this.playAtHome ? matchSummary.getAwayTeamId() : matchSummary.getHomeTeamId();
        final MatchSummaryTeamStats homeStats = matchSummary.getHomeStats();
        final MatchSummaryTeamStats awayStats = matchSummary.getAwayStats();
        final long homeCaptainId = homeStats.getCaptainId();
        final long awayCaptainId = awayStats.getCaptainId();

        // Taken from the same side as teamId so that both ids describe the rival.
        this.captainId = this.playAtHome ? awayCaptainId: homeCaptainId;

        final MatchSummaryTeamStats rivalStats = this.playAtHome ? awayStats : homeStats;
        // Substitutions are parsed from the rival's stats only.
        preParseSubstitutionPlayers(rivalStats);
        // Must run before requestPlayers, which reads the summary from the bundle rather than from
        // its argument.
        matchSummaryBundle.setMatchSummary(matchSummary);
    }

    public MatchSummaryTeamStats getStats(MatchSummary matchSummary) {
        return this.playAtHome ? matchSummary.getAwayStats() : matchSummary.getHomeStats();
    }

    final Observable<HashMap<Long, Player>> requestPlayers(final ArrayList<MatchSummaryEventBundle> matchSummaryEventBundles) {
        // Only starting players are requested, so an empty list sends an empty "ids[]" parameter.
        final ArrayList<Long> startingPlayersIds = this.playAtHome ?
                matchSummaryBundle.getMatchSummary().getAwayStats().getStartingPlayersIds() : matchSummaryBundle.getMatchSummary().getHomeStats().getStartingPlayersIds();

        final Map<String, List<String>> params = new HashMap<>();

        List<String> items = new ArrayList<>();
        for (Long id : startingPlayersIds) {
            items.add(String.valueOf(id));
        }
        // Ids are sent as decimal strings, for example ids 7 and 12 become ["7", "12"].
        params.put("ids[]", items);

        // The response is cast to PlayersResponse, so any other response type fails the chain with
        // a ClassCastException.
        return RequestManager.performRequest(params, null, 1154060415)
                .<PlayersResponse>map(object -> (PlayersResponse) object)
                .map(PlayersResponse::getPlayers)
                .flatMap(this::parseArrayToMap);
    }
}
