/*
 * Records a non-fatal report to Crashlytics without throwing. The report is an
 * IllegalStateException whose message names the fragment class, or "null", along with the current
 * session and the user's navigation string.
 */
package com.galdezo.goldenmanager.util;

import android.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;

public class FinishTourMatchTrackingUtils {

    public static void logCrashlyticsWithUserNavigation(Fragment mainFragment) {
        String error = "Trying to finish tour from " + (mainFragment != null ? mainFragment.getClass().getSimpleName() : "null") +
                " -- " + BaseApplication.getInstance().getGoldenSession() + "\n User navigation: " + BaseApplication.getUserNavigationAsString();
        IllegalStateException exception = new IllegalStateException(error);
        // The exception's stack trace points into this method, so it shows the call path that
        // reached it.
        exception.fillInStackTrace();
        Crashlytics.logException(exception);
    }
}
