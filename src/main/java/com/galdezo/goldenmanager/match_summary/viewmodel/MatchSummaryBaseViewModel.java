/*
 * Fetches the summary of one match, fixed at construction, as an Observable. For a match that
 * belongs to a world tour, the match is first finished and the squad notified before the summary
 * request is made.
 */
package com.galdezo.goldenmanager.match_summary.viewmodel;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.lineup.viewmodel.SquadViewModel;
import com.galdezo.goldenmanager.match.manager.MatchViewModel;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;
import com.galdezo.goldenmanager.model.response.match.MatchSummaryResponse;
import com.galdezo.goldenmanager.util.RequestManager;
import com.galdezo.goldenmanager.world_tour.viewmodel.WorldTourViewModel;

import rx.Observable;

public class MatchSummaryBaseViewModel extends BaseViewModel {

  private final Match match;

  public MatchSummaryBaseViewModel(Match match) {
    this.match = match;
  }

  public Observable<MatchSummary> requestMatchSummary() {
    WorldTourViewModel worldTourViewModel = new WorldTourViewModel();

    if (worldTourViewModel.onWorldTour(match)) {
      MatchViewModel matchViewModel = new MatchViewModel();
      // The squad callback runs, then a summary request is issued, for each item finishTourMatch
      // emits.
      return matchViewModel.finishTourMatch(match)
          .doOnNext($ -> SquadViewModel.tourMatchFinished())
          .flatMap($ -> performMatchSummaryRequest());
    }
    else {
      return performMatchSummaryRequest();
    }
  }

  private Observable<MatchSummary> performMatchSummaryRequest() {
    // A response that is not a MatchSummaryResponse fails the cast and ends the stream with an
    // error.
    return RequestManager.performRequest(null, match.getId(), 1158060415)
        .map(response -> ((MatchSummaryResponse)response).getMatchSummary());
  }
}
