/*
 * Asks RequestManager to finish a tour match by passing the match id, a null first argument and a
 * fixed numeric argument.
 */
package com.galdezo.goldenmanager.match.manager;

import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.util.RequestManager;

import rx.Observable;

public class MatchViewModel {

    public Observable<?> finishTourMatch(Match match) {
        return RequestManager.performRequest(null, match.getId(), 163613815);
    }
}
