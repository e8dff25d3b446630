/*
 * Reports a game restart to Crashlytics as a logged, not thrown, IllegalStateException whose
 * message joins the current session's string form and the user's navigation trail.
 */
package com.galdezo.goldenmanager.util;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;

public class RestartGameTrackingUtils {

    public static void logCrashlyticsWithUserNavigation() {
        String event = "Restarting game: " +
                BaseApplication.getInstance().getGoldenSession() +
                "User navigation: " +
                BaseApplication.getUserNavigationAsString();
        IllegalStateException e = new IllegalStateException(event);
        e.fillInStackTrace();
        Crashlytics.logException(e);
    }
}
