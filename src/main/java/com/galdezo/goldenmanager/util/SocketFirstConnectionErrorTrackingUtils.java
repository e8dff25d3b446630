/*
 * Reports a first socket connection error to Crashlytics as a logged, not thrown,
 * IllegalStateException whose message joins a tag, the session's string form and the user's
 * navigation trail.
 */
package com.galdezo.goldenmanager.util;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;

public class SocketFirstConnectionErrorTrackingUtils {

    public static void logEvent() {
        String event = "socket_first_connection_error" +
                BaseApplication.getInstance().getGoldenSession() +
                "User navigation: " +
                BaseApplication.getUserNavigationAsString();
        IllegalStateException e = new IllegalStateException(event);
        e.fillInStackTrace();
        Crashlytics.logException(e);
    }
}
