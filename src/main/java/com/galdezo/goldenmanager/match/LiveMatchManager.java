/*
 * Keeps one lazily created shared manager that turns incoming live-match events into a stream.
 * dispatchEvent looks up the event's type from its name and drops events whose type cannot be
 * resolved. Stamina events first update the players of the given match, and then every resolved
 * event is published to whoever subscribes through events(). reset discards the instance, so the
 * next getInstance builds a new subject, and subscribers of the old one get nothing further.
 */
package com.galdezo.goldenmanager.match;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.constants.MatchHelper;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;
import com.galdezo.goldenmanager.match.model.MatchEvent;
import com.galdezo.goldenmanager.match.model.MatchPlayerStamina;
import com.galdezo.goldenmanager.match.util.MatchUtils;
import com.galdezo.goldenmanager.util.Logger;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LiveMatchManager {

    private static LiveMatchManager instance;
    /**
     * A PublishSubject delivers only to current subscribers, so events sent before a subscription
     * are not replayed to it.
     */
    private PublishSubject<Pair<MatchHelper.EventType, MatchEvent>> eventSubject = PublishSubject.create();

    /**
     * Only getInstance calls this, after its own null check and under the same class lock.
     */
    private static synchronized void initialize() {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize()");
        }
        instance = new LiveMatchManager();
    }

    public static synchronized LiveMatchManager getInstance() {
        if (instance == null) {
            initialize();
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    public Observable<Pair<MatchHelper.EventType, MatchEvent>> events() {
        // Buffering keeps events for subscribers that request fewer items than arrive, rather than
        // signalling a backpressure error.
        return eventSubject.asObservable().onBackpressureBuffer();
    }

    /**
     * Synchronized so each event's stamina update and emission finish before the next event
     * starts.
     */
    public synchronized void dispatchEvent(LiveMatchInfo match, MatchEvent matchEvent) {

        MatchHelper.EventType eventType = MatchHelper.EventType.getByName(matchEvent.getType());
        Logger.v("-----", "dispatching " + eventType);

        if (eventType != null) {

            switch (eventType) {
                case STAMINA:
                    dispatchStamina(match, matchEvent);
                    break;
            }

            // Emitted after the stamina update, so subscribers already see the new stamina values.
            eventSubject.onNext(new Pair<>(eventType, matchEvent));
        }
    }

    private void dispatchStamina(LiveMatchInfo match, MatchEvent matchEvent) {

        for (MatchPlayerStamina matchPlayerStamina : matchEvent.getMatchPlayers()) {

            String matchPlayerId = matchPlayerStamina.getMatchPlayerId();

            // The squad id is the text before the first hyphen: "42-7" gives "42", and an id with
            // no hyphen is used whole.
            String squadId = matchPlayerId.split("-")[0];
            String rivalId = String.valueOf(match.getRivalSquad().getId());

            // A player whose squad id does not match the rival squad's id is looked up as one of
            // the user's own players.
            boolean isRivalPlayer = rivalId.equals(squadId);

            TeamPlayerBundle teamPlayerBundle = MatchUtils.getPlayerBundleByMatchPlayerId(matchPlayerId, isRivalPlayer, match);

            int stamina = matchPlayerStamina.getStamina();

            // Players that have no bundle in this match are skipped.
            if (teamPlayerBundle != null) teamPlayerBundle.setCurrentStamina(stamina);
        }
    }
}
