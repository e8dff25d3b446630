/*
 * Reports a non-fatal error to Crashlytics. The message is extended with the session's string form
 * and the user navigation trail, then wrapped in an IllegalStateException and logged without being
 * thrown.
 */
package com.galdezo.goldenmanager.util;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;

public class KitOnConsumeFailedTrackingUtils {

    public static void logCrashlyticsWithUserNavigation(String errorMessage) {

        errorMessage = errorMessage + " -- " +
                BaseApplication.getInstance().getGoldenSession() +
                "User navigation: " + BaseApplication.getUserNavigationAsString();

        IllegalStateException illegalStateException = new IllegalStateException(errorMessage);
        illegalStateException.fillInStackTrace();
        Crashlytics.logException(illegalStateException);
    }
}
