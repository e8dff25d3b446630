/*
 * Stores six boolean flags through AppPrefs, one per tutorial key constant. Every getter and
 * setter builds its full key the same way, getKeyPrefix() then getKeyScope() then the constant, so
 * a flag is read back only under the prefix and scope it was written with.
 */
package com.galdezo.goldenmanager.tutorial;

import android.content.Context;

import com.galdezo.goldenmanager.prefs.AppPrefs;

public class TutorialPrefs extends AppPrefs {

    // PREF KEYS
    public static final String IS_LEAGUE_TUTORIAL_SHOWN_KEY = "tutorial.dashboard.league";
    /**
     * Each constant is appended directly to the prefix and scope. Changing a constant leaves
     * values stored under the old key unreachable.
     */
    public static final String IS_KERAD_TUTORIAL_SHOWN_KEY = "tutorial.dashboard.kerad";
    public static final String IS_CHALLENGE_TUTORIAL_SHOWN_KEY = "tutorial.dashboard.challenge";
    public static final String IS_CHAMPIONS_TUTORIAL_SHOWN_KEY = "tutorial.dashboard.champions";
    public static final String IS_GM_TUTORIAL_SHOWN_KEY = "tutorial.dashboard.gm";
    public static final String IS_LINEUP_TUTORIAL_SHOWN_KEY = "tutorial.lineup";

    public TutorialPrefs(Context context) {
        super(context);
    }

    /**
     * What this returns for a key that was never written depends on AppPrefs.getBoolean.
     */
    public boolean isLeagueTutorialShown() {
        return getBoolean(getKeyPrefix() + getKeyScope() + IS_LEAGUE_TUTORIAL_SHOWN_KEY);
    }

    /**
     * Must build its key in the same order as isLeagueTutorialShown, or the flag written here is
     * never read back. The other five getter and setter pairs follow the same rule.
     */
    public void setLeagueTutorialShown(boolean leagueTutorialShown) {
        putBoolean(getKeyPrefix() + getKeyScope() + IS_LEAGUE_TUTORIAL_SHOWN_KEY, leagueTutorialShown);
    }

    public boolean isKeradTutorialShown() {
        return getBoolean(getKeyPrefix() + getKeyScope() + IS_KERAD_TUTORIAL_SHOWN_KEY);
    }

    public void setKeradTutorialShown(boolean keradTutorialShown) {
        putBoolean(getKeyPrefix() + getKeyScope() + IS_KERAD_TUTORIAL_SHOWN_KEY, keradTutorialShown);
    }

    public boolean isChallengeTutorialShown() {
        return getBoolean(getKeyPrefix() + getKeyScope() + IS_CHALLENGE_TUTORIAL_SHOWN_KEY);
    }

    public void setChallengeTutorialShown(boolean challengesTutorialShown) {
        putBoolean(getKeyPrefix() + getKeyScope() + IS_CHALLENGE_TUTORIAL_SHOWN_KEY, challengesTutorialShown);
    }

    public boolean isChampionsTutorialShown() {
        return getBoolean(getKeyPrefix() + getKeyScope() + IS_CHAMPIONS_TUTORIAL_SHOWN_KEY);
    }

    public void setChampionsTutorialShown(boolean championsTutorialShown) {
        putBoolean(getKeyPrefix() + getKeyScope() + IS_CHAMPIONS_TUTORIAL_SHOWN_KEY, championsTutorialShown);
    }

    public boolean isGmTutorialShown() {
        return getBoolean(getKeyPrefix() + getKeyScope() + IS_GM_TUTORIAL_SHOWN_KEY);
    }

    public void setGmTutorialShown(boolean gmTutorialShown) {
        putBoolean(getKeyPrefix() + getKeyScope() + IS_GM_TUTORIAL_SHOWN_KEY, gmTutorialShown);
    }

    public boolean isLineupTutorialShown() {
        return getBoolean(getKeyPrefix() + getKeyScope() + IS_LINEUP_TUTORIAL_SHOWN_KEY);
    }

    public void setLineupTutorialShown(boolean lineupTutorialShown) {
        putBoolean(getKeyPrefix() + getKeyScope() + IS_LINEUP_TUTORIAL_SHOWN_KEY, lineupTutorialShown);
    }
}
