/*
 * Publishes live-match changes by posting a payload to EventManager under a fixed integer event
 * code, then writing a verbose log line. Every method is static and stateless, so listeners are
 * expected to tell events apart by code alone and read the payload type matching that code. The
 * payload is a squad or squad id paired with a silent flag, a team id, a score, a player bundle,
 * or null.
 */
package com.galdezo.goldenmanager.match.util;

import com.galdezo.android.common.Pair;
import com.galdezo.goldenmanager.lineup.model.TeamPlayerBundle;
import com.galdezo.goldenmanager.match.model.MatchSquad;
import com.galdezo.goldenmanager.model.pojos.match.MatchScore;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Logger;

public final class MatchNotifier {
    public static void notifyMentalityChanged(MatchSquad matchSquad, boolean silent) {
        // The squad and the silent flag travel together as one Pair, so a listener on this code
        // unpacks both from a single object.
        EventManager.sendEvent(new Pair<>(matchSquad, silent), 102630104);
        Logger.v("---------", "LIVE MATCH MENTALITY CHANGED");
    }

    public static void notifyIntensityChanged(MatchSquad matchSquad, boolean silent) {
        EventManager.sendEvent(new Pair<>(matchSquad, silent), 124030104);
        Logger.v("---------", "LIVE MATCH INTENSITY CHANGED");
    }

    public static void notifyPossessionChanged(long matchTeamId) {
        // The primitive id is boxed to a Long as the payload, not wrapped in a Pair.
        EventManager.sendEvent(matchTeamId, 102730104);
        Logger.v("---------", "LIVE MATCH POSSESSION CHANGED");
    }

    public static void notifyScoreChanged(MatchScore matchScore) {
        EventManager.sendEvent(matchScore, 102530104);
        Logger.v("---------", "LIVE MATCH SCORE CHANGED: " + matchScore);
    }

    public static void notifyLineupChanged(long matchSquadId, boolean silent) {
        EventManager.sendEvent(new Pair<>(matchSquadId, silent), 102330104);
        Logger.v("---------", "LIVE MATCH LINEUP CHANGED");
    }

    public static void notifyLockLineup(long matchSquadId, boolean silent) {
        EventManager.sendEvent(new Pair<>(matchSquadId, silent), 1032301014);
        Logger.v("---------", "LIVE MATCH LINEUP LOCKED");
    }

    public static void notifyMatchUpdated() {
        // No payload is sent; listeners get only the event code and must reload whatever match
        // state they need.
        EventManager.sendEvent(null, 1217301014);
        Logger.v("---------", "LIVE MATCH UPDATED");
    }

    public static void notifyStaminaChanged() {
        EventManager.sendEvent(null, 102430104);
        Logger.v("---------", "LIVE MATCH PLAYER STAMINA CHANGED");
    }

    public static void notifyPlayerInjured(TeamPlayerBundle playerBundle) {
        EventManager.sendEvent(playerBundle, 102830104);
        Logger.v("---------", "LIVE MATCH PLAYER INJURED: " + playerBundle);
    }

    public static void notifyPlayerRedCarded(TeamPlayerBundle playerBundle) {
        EventManager.sendEvent(playerBundle, 102930104);
        Logger.v("---------", "LIVE MATCH PLAYER RED CARDED: " + playerBundle);
    }

    public static void notifyPlayerYellowCarded(TeamPlayerBundle playerBundle) {
        EventManager.sendEvent(playerBundle, 103030104);
        Logger.v("---------", "LIVE MATCH PLAYER YELLOW CARDED: " + playerBundle);
    }
}
