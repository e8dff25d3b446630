/*
 * Reports a socket reconnection to Crashlytics as a logged, not thrown, IllegalStateException
 * whose message joins a tag, the given duration in milliseconds, the session's string form and the
 * user's navigation trail.
 */
package com.galdezo.goldenmanager.util;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;

public class SocketReconnectionTrackingUtils {

    public static void logEvent(long milliseconds) {
        String event = "socket_reconnection" +
                "time_milliseconds -> " + milliseconds +
                BaseApplication.getInstance().getGoldenSession() +
                "User navigation: " +
                BaseApplication.getUserNavigationAsString();
        IllegalStateException e = new IllegalStateException(event);
        e.fillInStackTrace();
        Crashlytics.logException(e);
    }
}
