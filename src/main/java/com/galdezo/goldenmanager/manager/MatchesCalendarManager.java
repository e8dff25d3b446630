/*
 * Holds the user's match calendar bundles and a shared static match state driven by two Android
 * CountDownTimers. refreshState picks the first state from the bundles and the team's
 * qualification, then starts the playing or the before-match countdown. The before-match timer
 * ends in PLAYING_NOW and starts the playing timer, which ends in MATCH_FINISHED followed by
 * HAS_NEXT, with the next match scheduled, or PRESEASON. Each change is posted through
 * EventManager.a with event id 112017104.
 */
package com.galdezo.goldenmanager.manager;

import android.os.CountDownTimer;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.bundle.competitions.MatchCalendarBundle;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.Utils;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

public class MatchesCalendarManager {

    /**
     * Every lookup scans this list in order, so which bundle counts as next, imminent or week
     * follows its ordering.
     */
    static ArrayList<MatchCalendarBundle> bundles = new ArrayList<>();
    public static GlobalHelper.MatchesCalendarState state;
    private static CountDownTimer beforeMatchTimer;
    private static CountDownTimer playingTimer;

    /**
     * True on each before-match tick and false when that timer finishes or is cancelled; while
     * true, scheduleNextMatch starts nothing. It is still false between start() and the first
     * tick.
     */
    private static boolean countdownActive = false;

    public static ArrayList<MatchCalendarBundle> getBundles() {
        return bundles;
    }

    public static void setBundles(ArrayList<MatchCalendarBundle> bundles) {
        MatchesCalendarManager.bundles = bundles;
    }

    public static boolean hasBundles() {
        return !MatchesCalendarManager.bundles.isEmpty();
    }

    public static boolean isCurrentMatchAtHome() {
        // Needs at least one bundle, since getCurrentBundle calls get on the list.
        MatchCalendarBundle bundle = getCurrentBundle();
        return (bundle != null && bundle.isiPlayAtHome());
    }

    public static MatchCalendarBundle getCurrentBundle() {
        return MatchesCalendarManager.bundles.get(getNextMatchIndex());
    }

    public static boolean areAllMatchesPending() {
        // Returns true as soon as one bundle is after the timestamp or flagged by Utils.b, not
        // only when all are; an empty list returns false.
        boolean searching = true;

        BaseApplication application = BaseApplication.h();
        for (int i = 0; i < MatchesCalendarManager.bundles.size() && searching; ++i) {
            MatchCalendarBundle bundle = MatchesCalendarManager.bundles.get(i);
            Date now = new Date(application.f());
            Date matchDate = bundle.getMatchDate();
            boolean isAfterToday = matchDate.after(now);
            boolean isToday = Utils.b(matchDate.getTime());
            searching = !isAfterToday && !isToday;
        }

        // true once a match after now or on the current day was found
        return !searching;
    }

    /**
     * First index whose date is strictly after the timestamp from f(): past, past, future gives 2,
     * and all past gives 0.
     */
    public static int getNextMatchIndex() {

        int i;
        Date now = new Date(BaseApplication.h().f());

        for (i = 0; i < bundles.size(); ++i) {
            MatchCalendarBundle bundle = bundles.get(i);
            if (bundle.getMatchDate().after(now)) {
                break;
            }
        }

        if (i >= bundles.size()) {
            i = 0;
        }

        return i;
    }

    public static MatchCalendarBundle getWeekBundle() {
        return bundles.get(MatchesCalendarManager.getWeekMatchIndex());
    }

    public static MatchCalendarBundle getImminentBundle() {
        return bundles.get(MatchesCalendarManager.getImminentMatchIndex());
    }

    public static int getImminentMatchIndex() {
        // Picks the first bundle whose time derived with imminentTime passes d(now) and is not
        // flagged by Utils.b; no hit or an empty list returns 0, the same as a hit at index 0.
        long imminentTime = Utils.a(2);
        int i = 0;
        long now = BaseApplication.h().f();

        for (int counter = 0; counter < MatchesCalendarManager.bundles.size(); counter++) {

            MatchCalendarBundle bundle = MatchesCalendarManager.bundles.get(counter);
            DateTime thisMatch = new DateTime(bundle.getMatchDate());
            DateTime alarmTime = thisMatch.c(imminentTime);

            if (alarmTime.d(now) && !Utils.b(alarmTime.c())) {
                i = counter;
                break;
            }
        }

        return i;
    }

    public static int getWeekMatchIndex() {

        // Same scan as getImminentMatchIndex, but with the time derived through b(Utils.a(7)) and
        // no Utils.b test; 0 when nothing matches.
        int i = 0;

        long now = BaseApplication.h().f();
        int matches = MatchesCalendarManager.bundles.size();

        Logger.a("---------", "matches:" + matches + "now:" + now);

        for (int counter = 0; counter < matches; counter++) {

            MatchCalendarBundle bundle = MatchesCalendarManager.bundles.get(counter);
            DateTime matchTime = new DateTime(bundle.getMatchDate().getTime());
            DateTime weekMatch = matchTime.b(Utils.a(7));

            if (weekMatch.d(now)) {
                i = counter;
                break;
            }
        }

        return i;
    }

    private static void cancelTimer(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    private static void startBeforeMatchCountdown(final Match match) {

        long now = BaseApplication.h().f();
        // Runs until the match date less Utils.a(2), ticking every 200 ms, after cancelling any
        // earlier before-match timer so only one runs. With a zero or negative span, Android's
        // CountDownTimer calls onFinish at once from start().
        long firstNotificationTime = match.getMatchDate().getTime() - Utils.a(2);

        MatchesCalendarManager.cancelTimer(MatchesCalendarManager.beforeMatchTimer);

        MatchesCalendarManager.beforeMatchTimer = new CountDownTimer(firstNotificationTime - now, 200L) {

            @Override
            public void onTick(long millisUntilFinished) {

                // The state test makes BEFORE_MATCH get posted once, not on every tick under
                // Utils.a(8).
                if (millisUntilFinished < Utils.a(8) && state != GlobalHelper.MatchesCalendarState.BEFORE_MATCH) {
                    state = GlobalHelper.MatchesCalendarState.BEFORE_MATCH;
                    notifyStateChanged();
                }

                countdownActive = true;

            }

            @Override
            public void onFinish() {
                state = GlobalHelper.MatchesCalendarState.PLAYING_NOW;
                notifyStateChanged();
                MatchesCalendarManager.startPlayingCountdown(match);
                countdownActive = false;
            }
        }.start();
    }

    private static void notifyStateChanged() {
        EventManager.a(state, 112017104);
        Logger.b("**** MatchState", "match state changed to " + state.name());
    }

    private static void startPlayingCountdown(final Match match) {

        long now = BaseApplication.h().f();
        // Runs until the match date plus Utils.a(7); its ticks do nothing and only onFinish acts.
        long matchEnd = match.getMatchDate().getTime() + Utils.a(7);

        MatchesCalendarManager.cancelTimer(MatchesCalendarManager.playingTimer);

        MatchesCalendarManager.playingTimer = new CountDownTimer(matchEnd - now, 200L) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                Logger.b("---------", "PLAYING NOW finished");

                state = GlobalHelper.MatchesCalendarState.MATCH_FINISHED;
                notifyStateChanged();
                // Two events follow each other: MATCH_FINISHED, then HAS_NEXT or PRESEASON. If the
                // next countdown has already elapsed, its onFinish runs inside scheduleNextMatch
                // and the post below carries the state it left.
                if (MatchesCalendarManager.areAllMatchesPending()) {
                    state = GlobalHelper.MatchesCalendarState.HAS_NEXT;
                    MatchesCalendarManager.scheduleNextMatch(MatchesCalendarManager.getCurrentBundle().getMatch());
                } else {
                    state = GlobalHelper.MatchesCalendarState.PRESEASON;
                }
                notifyStateChanged();
            }

        }.start();
    }

    public static void cancelCountdowns() {

        // Clears countdownActive so a later scheduleNextMatch can start again; state is left as it
        // was.
        MatchesCalendarManager.cancelTimer(MatchesCalendarManager.beforeMatchTimer);
        MatchesCalendarManager.cancelTimer(MatchesCalendarManager.playingTimer);
        countdownActive = false;
    }

    public static void scheduleNextMatch(Match match) {
        // A second call before the first tick restarts the countdown, since
        // startBeforeMatchCountdown cancels the old timer.
        if (areAllMatchesPending() && !countdownActive) {
            startBeforeMatchCountdown(match);
        }
    }

    public static void refreshState() {
        // Order decides: a bundle flagged by isMatchPlayingNow gives PLAYING_NOW, any bundle
        // passing areAllMatchesPending gives HAS_NEXT, else PRESEASON; with no bundles, a null
        // qualification gives JUST_REGISTERED, else UNASSIGNED.
        boolean isNotQualified = (BaseApplication.h().a().getMyTeam().getQualifiedForPlaying() == null);
        if (hasBundles()) {
            if (isMatchPlayingNow()) {
                state = GlobalHelper.MatchesCalendarState.PLAYING_NOW;
                // This branch posts the state twice, here and at the end, and takes its match from
                // getWeekMatchIndex rather than getNextMatchIndex.
                EventManager.a(state, 112017104);
                startPlayingCountdown(getBundles().get(getWeekMatchIndex()).getMatch());
            } else if (areAllMatchesPending()) {
                state = GlobalHelper.MatchesCalendarState.HAS_NEXT;
                scheduleNextMatch(getBundles().get(getNextMatchIndex()).getMatch());
            } else {
                state = GlobalHelper.MatchesCalendarState.PRESEASON;
            }
        } else if (isNotQualified) {
            state = GlobalHelper.MatchesCalendarState.JUST_REGISTERED;
        } else {
            state = GlobalHelper.MatchesCalendarState.UNASSIGNED;
        }
        EventManager.a(state, 112017104);
    }

    public static boolean isMatchPlayingNow() {

        boolean playingNow = false;

        for (MatchCalendarBundle bundle : bundles) {
            // True when any bundle's date is flagged by Utils.b; an empty list gives false.
            Date matchDate = bundle.getMatchDate();
            if (Utils.b(matchDate.getTime())) {
                playingNow = true;
                break;
            }
        }

        return playingNow;
    }
}
