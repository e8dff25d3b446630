/*
 * Logs a non-fatal IllegalStateException to Crashlytics carrying the caller's message, the
 * session's string form and the user navigation trail. No " -- " separator is inserted, so the
 * message runs straight into the session text.
 */
package com.galdezo.goldenmanager.util;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;

public class MenuStateTrackingUtils {

    public  static void logCrashlyticsWithUserNavigation(String errorMessage){
        errorMessage = errorMessage
                + BaseApplication.getInstance().getGoldenSession() +
                "User navigation: " + BaseApplication.getUserNavigationAsString();

        IllegalStateException illegalStateException = new IllegalStateException(errorMessage);
        illegalStateException.fillInStackTrace();
        Crashlytics.logException(illegalStateException);
    }
}
