/*
 * Provides the rival counterpart of the team-stats screen, supplying its data through
 * MatchSummaryRivalTeamStatsViewModel. newInstance stores the match and summary under the argument
 * keys inherited from MatchSummaryBaseTeamStatsFragment, and getMatchSummaryObservable builds the
 * rival view model and returns its player-stats stream.
 */
package com.galdezo.goldenmanager.match_summary.fragment;

import android.os.Bundle;

import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.match_summary.model.MatchSummaryTeamStatsDataBundle;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;
import com.galdezo.goldenmanager.match_summary.viewmodel.MatchSummaryRivalTeamStatsViewModel;

import java.util.ArrayList;

import rx.Observable;

public class MatchSummaryRivalStatsFragment extends MatchSummaryBaseTeamStatsFragment {

    public static MatchSummaryRivalStatsFragment newInstance(Match match, MatchSummary matchSummary) {
        MatchSummaryRivalStatsFragment fragment = new MatchSummaryRivalStatsFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_MATCH, match);
        arguments.putParcelable(ARG_MATCH_SUMMARY, matchSummary);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Creates a new rival view model on each call and returns only its player-stats observable.
     */
    @Override
    protected Observable<ArrayList<MatchSummaryTeamStatsDataBundle>> getMatchSummaryObservable(Match match, MatchSummary matchSummary) {
        return new MatchSummaryRivalTeamStatsViewModel(match, matchSummary).playerStatsObservable();
    }
}
