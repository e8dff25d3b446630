/*
 * Decides which friends features to show by combining the stored Facebook login flag, the session
 * user's friend ID list and remote feature and achievement flags. The two "only" methods treat the
 * ranking and the league as mutually exclusive views built from the same two checks.
 */
package com.galdezo.goldenmanager.friends_ranking;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.feature.FeatureManager;
import com.galdezo.goldenmanager.prefs.UserPrefs;

public class FriendsStatusInspector {

    /**
     * True only when all three hold: a Facebook login, at least one friend ID and an active
     * ranking flag. All three are evaluated before combining, so each call queries prefs, session
     * and flags.
     */
    public boolean isFriendsRankingEnabled() {
        boolean isLoggedIn = UserPrefs.getInstance(BaseApplication.getInstance()).isUserFacebookLoggedIn();
        boolean hasFriends = !BaseApplication.getInstance().getGoldenSession().getUser().getFriendIds().isEmpty();
        boolean enabledFeatureFlip = FeatureManager.isFeatureFlipActive("friends_ranking_android");

        return isLoggedIn && hasFriends && enabledFeatureFlip;
    }

    public boolean isFriendsLeagueEnabled() {
        return FeatureManager.isFeatureFlipActive("friends_league_android");
    }

    public boolean isOnlyFriendsRankingEnabled() {
        return isFriendsRankingEnabled() && !isFriendsLeagueEnabled();
    }

    public boolean isOnlyFriendsLeagueEnabled() {
        return isFriendsLeagueEnabled() && !isFriendsRankingEnabled();
    }

    /**
     * Locked is the inverse of the unlock achievement: while that achievement is inactive, the
     * league stays locked.
     */
    public boolean isFriendsLeagueLocked() {
        boolean active = FeatureManager.isAchievementActive("unlock_friends_league");

        return !active;
    }
}
