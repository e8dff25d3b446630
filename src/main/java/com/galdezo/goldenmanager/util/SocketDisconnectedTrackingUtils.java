/*
 * Reports a socket disconnection to Crashlytics as a logged, not thrown, IllegalStateException
 * whose message joins a tag, the current session's string form and the user's navigation trail.
 */
package com.galdezo.goldenmanager.util;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;

public class SocketDisconnectedTrackingUtils {

    public static void logEvent() {
        String event = "socket_disconnected" +
                BaseApplication.getInstance().getGoldenSession() +
                "User navigation: " +
                BaseApplication.getUserNavigationAsString();
        IllegalStateException e = new IllegalStateException(event);
        e.fillInStackTrace();
        Crashlytics.logException(e);
    }
}
