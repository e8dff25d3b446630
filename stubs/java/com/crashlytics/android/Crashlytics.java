// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (not served): crash reports and logs go to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    /**
     * This only writes to logcat; Crashlytics sends it as a non-fatal report.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void setUserIdentifier(String id) {
        Log.i(TAG, "user id: " + id);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "user name: " + name);
    }
}
