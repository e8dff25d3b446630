/*
 * Creates a ScoreboardBundle at call time and, on each subscription, runs its computeScoreboard
 * before emitting it as the single item.
 */
package com.galdezo.goldenmanager.scoreboard;

import com.galdezo.goldenmanager.model.bundle.ScoreboardBundle;

import rx.Observable;

public class ScoreboardViewModel {

    public Observable<ScoreboardBundle> getDataForReducedScoreboard() {
        return Observable.just(new ScoreboardBundle())
                .map(bundle -> {
                    bundle.computeScoreboard();
                    return bundle;
                });
    }
}
