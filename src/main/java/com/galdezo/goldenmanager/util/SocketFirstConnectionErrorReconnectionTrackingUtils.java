/*
 * Reports a socket reconnection after a first connection error to Crashlytics as a logged, not
 * thrown, IllegalStateException. The message joins the tag, the given duration in milliseconds,
 * the session's string form and the navigation trail.
 */
package com.galdezo.goldenmanager.util;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;

public class SocketFirstConnectionErrorReconnectionTrackingUtils {

    public static void logEvent(long milliseconds) {
        String event = "socket_reconnection_after_first_connection_error" +
                "time_milliseconds -> " + milliseconds +
                BaseApplication.getInstance().getGoldenSession() +
                "User navigation: " +
                BaseApplication.getUserNavigationAsString();
        IllegalStateException e = new IllegalStateException(event);
        e.fillInStackTrace();
        Crashlytics.logException(e);
    }
}
