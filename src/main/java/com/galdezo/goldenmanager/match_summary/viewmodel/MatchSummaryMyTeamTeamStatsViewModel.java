package com.galdezo.goldenmanager.match_summary.viewmodel;

import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryEventBundle;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryTeamStatsDataBundle;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummaryEvent;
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

public class MatchSummaryMyTeamTeamStatsViewModel extends MatchSummaryBaseTeamStatsViewModel {

    public MatchSummaryMyTeamTeamStatsViewModel(Match match, MatchSummary matchSummary) {
        super(match, matchSummary);
    }

    /**
     * Builds the sorted team stats sections and publishes them to playerStatSubject.
     */
    @Override
    public void getMatchSummaryTeamStats() {

        // Order matters: prepareSummaryData must run first because getMyPlayers reads the summary
        // from matchSummaryBundle, and setPlayers must run before calculateStats uses the players.
        Observable<ArrayList<MatchSummaryTeamStatsDataBundle>> request = Observable.just(matchSummary)
                .subscribeOn(Schedulers.computation())
                .doOnNext(this::prepareSummaryData)
                .map(this::getTeamStatsFromMatchSummary)
                .flatMap(this::getBundleFromStats)
                .map(this::getMyPlayers)
                .flatMap(this::requestPlayers)
                .doOnNext(matchSummaryBundle::setPlayers)
                .map(this::calculateStats)
                .map(this::setBestPlayers)
                .map(super::createSortedSections);

        // Both the sorted sections and any error in the chain, including a failed player request,
        // go to playerStatSubject.
        request.subscribe(playerStatSubject::onNext, playerStatSubject::onError);
    }

    /**
     * The input data is the MatchSummary object. This method gets the necessary data and saves
     * it in fields of this view model. Also extracts the TeamId and the captain id and
     * invokes the super.preParseSubstitutionPlayers() method to parse the substitutions.
     */
    final void prepareSummaryData(MatchSummary matchSummary) {
        this.teamId = playAtHome ? matchSummary.getHomeTeamId() : matchSummary.getAwayTeamId();
        MatchSummaryTeamStats homeStats = matchSummary.getHomeStats();
        MatchSummaryTeamStats awayStats = matchSummary.getAwayStats();
        long homeCaptainId = homeStats.getCaptainId();
        long awayCaptainId = awayStats.getCaptainId();
        // The captain comes from the same side as teamId.
        captainId = !playAtHome ? awayCaptainId : homeCaptainId;
        MatchSummaryTeamStats myStats = playAtHome ? homeStats : awayStats;
        super.preParseSubstitutionPlayers(myStats);
        // getMyPlayers reads the summary back from the bundle, so this must stay in
        // prepareSummaryData.
        matchSummaryBundle.setMatchSummary(matchSummary);

    }

    /**
     * Get the MatchSummaryTeamStats from the current summary and return it.
     */
    public MatchSummaryTeamStats getTeamStatsFromMatchSummary(MatchSummary matchSummary) {
        return playAtHome ? matchSummary.getHomeStats() : matchSummary.getAwayStats();
    }



    /**
     * Collect all the starting players ids and the ids of the players in the substitution relation.
     */
    final List<String> getMyPlayers(ArrayList<MatchSummaryEventBundle> matchSummaryEvents) {
        MatchSummaryTeamStats myStats = playAtHome ? matchSummaryBundle.getMatchSummary().getHomeStats() : matchSummaryBundle.getMatchSummary().getAwayStats();

        List<String> playersIds = new ArrayList<>();
        // Ids become strings because the request properties take string lists.
        for (Long stringId : myStats.getStartingPlayersIds()) {
            playersIds.add(String.valueOf(stringId));
        }

        List<MatchSummaryEvent> myPlayersIdsSubstitutions = myStats.getSubstitutions();
        // Only incoming substitutes are added; outgoing ones are already among the starters.
        // Duplicate ids are kept.
        for (MatchSummaryEvent event : myPlayersIdsSubstitutions) {
            playersIds.add(String.valueOf(event.getPlayerIdIn()));
        }

        return playersIds;
    }

    /**
     * Requests the given players and turns the response into a map of players.
     */
    final Observable<HashMap<Long, Player>> requestPlayers(List<String> playersIds) {
        Map<String, List<String>> properties = new HashMap<>();
        // All ids go in one list under the single "ids[]" key, so every player is fetched in one
        // request.
        properties.put("ids[]", playersIds);
        // The response is cast to PlayersResponse, so any other type fails as a ClassCastException
        // and reaches onError.
        return RequestManager.performRequest(properties, null, 1154060415)
                .map(object -> ((PlayersResponse) object).getPlayers())
                .flatMap(this::parseArrayToMap);
    }


}
