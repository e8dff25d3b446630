/*
 * Tracks a match phase code derived from elapsed time, and publishes that code and the current
 * background to observers. setMatchStateByTime only updates the code, so callers must then call
 * notifyNewMatchSate to emit it. It is emitted on a static BehaviorSubject that every instance
 * shares and that replays the last code to new subscribers. Backgrounds go through a
 * PublishSubject that does not replay, so notifyLastMatchBackground re-emits the stored one.
 */
package com.galdezo.goldenmanager.match.manager;

import android.support.annotation.NonNull;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.base.BaseViewModel;
import com.galdezo.goldenmanager.match.model.MatchBackground;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class MatchStateViewModel extends BaseViewModel {
    private static final BehaviorSubject<Integer> matchStateSubject = BehaviorSubject.create();
    private
    @NonNull
    MatchBackground matchBackground = new MatchBackground(R.drawable.match_idle, false);
    private final PublishSubject<MatchBackground> matchBackgroundSubject = PublishSubject.create();
    /**
     * Stays -1 until a time is applied; setMatchStateByTime yields 0 to 4, and codes 1 to 3 count
     * as an ongoing match.
     */
    private int matchState = -1;

    public static Observable<Integer> matchStateChangeObserver() {
        return matchStateSubject.asObservable();
    }

    public int getMatchState() {
        return matchState;
    }

    public void setMatchState(int matchState) {
        this.matchState = matchState;
    }

    public boolean onGoingMatch() {
        return matchState == 2 || onCurrentlyPlaying();
    }

    public boolean onCurrentlyPlaying() {
        return matchState == 1 || matchState == 3;
    }

    /**
     * Branches are tested in order and each one is skipped when the code already holds, so the
     * result is true only on a change: from code 1, time 3000 gives 2 and true, and a second call
     * with 3100 returns false while totalMatchTime exceeds 3100.
     */
    public boolean setMatchStateByTime(long time, int totalMatchTime) {
        boolean newState = false;
        if ((matchState != 0) && (time < 0)) {
            newState = true;
            matchState = 0;
        } else if ((matchState != 1) && (0 <= time && time < 2700)) {
            newState = true;
            matchState = 1;
        } else if ((matchState != 2) && (2700 <= time && time < 3600)) {
            newState = true;
            matchState = 2;
        } else if ((matchState != 3) && (3600 <= time && time < totalMatchTime)) {
            newState = true;
            matchState = 3;
        } else if ((matchState != 4) && (time >= totalMatchTime)) {
            newState = true;
            matchState = 4;
        }
        return newState;
    }


    public void notifyNewMatchSate() {
        matchStateSubject.onNext(matchState);
    }

    public Observable<MatchBackground> getMatchBackgroundObserver() {
        return matchBackgroundSubject.asObservable();
    }

    public void persistAndNotifyMatchBackground(@NonNull MatchBackground matchBackground, boolean withoutMovement) {
        this.matchBackground = matchBackground;
        notifyLastMatchBackground(withoutMovement);
    }

    /**
     * Emits without storing, so a later notifyLastMatchBackground sends the stored background, not
     * this one.
     */
    public void notifyMatchBackground(@NonNull MatchBackground matchBackground) {
        matchBackgroundSubject.onNext(matchBackground);
    }

    public void notifyLastMatchBackground(boolean withoutMovement) {
        if (!withoutMovement) this.matchBackgroundSubject.onNext(matchBackground);
    }
}
