/*
 * Broadcasts live match changes: each method hands a payload and a fixed integer code to
 * EventManager.sendEvent, then writes a debug line through Logger. The code is the only thing in
 * each call that identifies the event. A listener must check the same code and cast the payload to
 * the type sent here.
 */
package com.galdezo.goldenmanager.util;

import android.util.Pair;

import com.galdezo.goldenmanager.constants.MatchHelper;
import com.galdezo.goldenmanager.model.pojos.lineup.TeamPlayerBundle;
import com.galdezo.goldenmanager.model.pojos.match.MatchScore;

public final class MatchNotifier {

    /**
     *  LIVE MATCH NOTIFICATION HELPERS
     */
    public static void notifyStateChanged(final MatchHelper.MatchState state) {
        EventManager.sendEvent(state, 102230104);
        Logger.d("---------", "LIVE MATCH STATE CHANGED: " + state);
    }

    public static void notifyAttitudeChanged(final long attitude) {
        EventManager.sendEvent(attitude, 102630104);
        Logger.d("---------", "LIVE MATCH ATTITUDE CHANGED");
    }

    public static void notifyPossessionChanged(final long possession) {
        EventManager.sendEvent(possession, 102730104);
        Logger.d("---------", "LIVE MATCH POSSESSION CHANGED");
    }

    public static void notifyScoreChanged(final MatchScore matchScore) {
        EventManager.sendEvent(matchScore, 102530104);
        Logger.d("---------", "LIVE MATCH SCORE CHANGED: " + matchScore);
    }

    public static void notifyLineupChanged(final long matchId, final boolean myTeam) {
        // The Pair boxes matchId as a Long and myTeam as a Boolean, so a listener reads first as
        // the match id and second as the myTeam flag. notifyLineupLocked sends the same shape
        // under another code.
        EventManager.sendEvent(new Pair<>(matchId, myTeam), 102330104);
        Logger.d("---------", "LIVE MATCH LINEUP CHANGED");
    }

    public static void notifyLineupLocked(final long matchId, final boolean myTeam) {
        EventManager.sendEvent(new Pair<>(matchId, myTeam), 1032301014);
        Logger.d("---------", "LIVE MATCH LINEUP LOCKED");
    }

    public static void notifyMatchUpdated() {
        // Sends no payload: the code alone signals the update. notifyStaminaChanged works the same
        // way.
        EventManager.sendEvent(null, 1217301014);
        Logger.d("---------", "LIVE MATCH UPDATED");
    }

    public static void notifyStaminaChanged() {
        EventManager.sendEvent(null, 102430104);
        Logger.d("---------", "LIVE MATCH PLAYER STAMINA CHANGED");
    }

    public static void notifyPlayerInjured(final TeamPlayerBundle bundle) {
        // The injured, red-card and yellow-card events all carry a TeamPlayerBundle and differ
        // only in code.
        EventManager.sendEvent(bundle, 102830104);
        Logger.d("---------", "LIVE MATCH PLAYER INJURED: " + bundle);
    }

    public static void notifyPlayerRedCarded(final TeamPlayerBundle bundle) {
        EventManager.sendEvent(bundle, 102930104);
        Logger.d("---------", "LIVE MATCH PLAYER RED CARDED: " + bundle);
    }

    public static void notifyPlayerYellowCarded(final TeamPlayerBundle bundle) {
        EventManager.sendEvent(bundle, 103030104);
        Logger.d("---------", "LIVE MATCH PLAYER YELLOW CARDED: " + bundle);
    }
}
