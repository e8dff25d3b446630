/*
 * Turns the next match into a localized round label and publishes it through a subject that
 * replays the latest label to each new subscriber.
 */
package com.galdezo.goldenmanager.dashboard.viewmodel;

import android.content.Context;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.util.Utils;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class DashboardManager {

    private final BehaviorSubject<String> matchDaySubject = BehaviorSubject.create();

    private Context context;

    public DashboardManager(Context context) {
        this.context = context;
    }

    public void setMatchDay(Match nextMatch) {
        String roundLabel;

        // A positive league id gives the match-day word plus the number, e.g. round 7 gives that
        // word, a space and "7". Any other id looks a tournament-round string up by name, e.g.
        // "common.tournament_round_number.7".
        if (nextMatch.getLeagueId() > 0) {
            roundLabel = context.getString(R.string.common_calendar_match_day) + " " +
                    String.valueOf(nextMatch.getRoundNumber());
        } else {
            roundLabel = Utils.getStringResourceByName(context, "common.tournament_round_number." +
                    String.valueOf(nextMatch.getRoundNumber()));
        }

        matchDaySubject.onNext(roundLabel);
    }

    public Observable<String> matchDay() {
        return matchDaySubject.asObservable();
    }
}
