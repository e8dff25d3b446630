// Stand-in for AWS Mobile Analytics' MobileAnalyticsManager (not served): events and sessions go to android.util.Log.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

public class MobileAnalyticsManager {
    private static MobileAnalyticsManager instance;
    private final EventClient eventClient = new EventClient();
    private final SessionClient sessionClient = new SessionClient();

    /**
     * Context, app id and pool id are ignored; the SDK configures reporting with them.
     */
    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId, String poolId) {
        if (instance == null) instance = new MobileAnalyticsManager();
        return instance;
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }
}
