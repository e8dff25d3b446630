/*
 * Sends a non-fatal IllegalStateException to Crashlytics. Its message joins the caller's text, the
 * session's string form and the user navigation trail, and the app keeps running because nothing
 * is thrown.
 */
package com.galdezo.goldenmanager.util;

import com.crashlytics.android.Crashlytics;
import com.galdezo.goldenmanager.application.BaseApplication;

public class KitPurchaseTrackingUtilsV2 {

    public  static void logCrashlyticsWithUserNavigation(String errorMessage){
        errorMessage = errorMessage + " -- " +
                BaseApplication.getInstance().getGoldenSession() +
                "User navigation: " + BaseApplication.getUserNavigationAsString();

        IllegalStateException illegalStateException = new IllegalStateException(errorMessage);
        illegalStateException.fillInStackTrace();
        Crashlytics.logException(illegalStateException);
    }
}
