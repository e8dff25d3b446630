/*
 * Loads a single world tour match and pairs it with that match's away team. getTourMatch sends a
 * tour match request and takes the match out of the response. It then chains into a second request
 * that fetches teams by the match's away team id. The match and the first returned team are
 * wrapped together in a MatchCalendarBundle.
 */
package com.galdezo.goldenmanager.world_tour.viewmodel;

import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.championships.model.bundle.MatchCalendarBundle;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.response.TourMatchResponse;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.request.TourMatchRequest;
import com.galdezo.goldenmanager.model.response.competitions.TeamsResponse;
import com.galdezo.goldenmanager.util.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class WorldTourViewModel extends BaseViewModel{

    public WorldTourViewModel() {
        super();
    }

    /**
     * Returns false for a null match; otherwise true only when the match's competition type equals
     * "world_tour".
     */
    public boolean onWorldTour(Match match){
        return match != null && match.getCompetitionType().equals("world_tour");
    }

    public Observable<MatchCalendarBundle> getTourMatch(int tourId, String tourStep) {
        TourMatchRequest request = TourMatchRequest.builder().tourId(tourId).tourStepId(tourStep).build();
        // The request object is sent with null form data, and the response is cast to
        // TourMatchResponse before the match is taken out of it.
        return RequestManager.performRequest(null, request, 1557220715)
                .map(response -> ((TourMatchResponse) response).getTourMatch())
                .flatMap(this::getAwayTeam);
    }

    /**
     * Wraps the away team id as a one-element string list under the "ids[]" key, so an away team
     * id of 42 becomes {"ids[]": ["42"]}.
     */
    final Observable<MatchCalendarBundle> getAwayTeam(Match tourMatch) {
        HashMap<String, List<String>> formData = new HashMap<>();
        List<String> teamIds = new ArrayList<>();
        teamIds.add(String.valueOf(tourMatch.getAwayTeamId()));
        formData.put("ids[]", teamIds);
        return requestTeam(tourMatch, formData);
    }

    private Observable<MatchCalendarBundle> requestTeam(Match tourMatch, HashMap<String, List<String>> formData) {
        // Sends form data without a request object, and only the first team in the response is
        // paired with the match.
        return RequestManager.performRequest(formData, null, 1134060415)
                .map(response -> ((TeamsResponse) response).getTeams().get(0))
                .map(team -> new MatchCalendarBundle(tourMatch, team));
    }
}
