// Stand-in for Play Games' com.google.android.gms.games.Games (not served): the API, its scope and the
// achievements and players services, answered locally.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;

public final class Games {
    public static final Api<Api.ApiOptions.NoOptions> API = LocalApiClient.api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements Achievements = new Achievements();
    public static final Players Players = new Players();
}
