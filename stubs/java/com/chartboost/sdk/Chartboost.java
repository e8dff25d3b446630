// Stand-in for the Chartboost ads SDK's Chartboost class (not served): interstitials show nothing; calls are logged.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    private static final String TAG = "Chartboost";

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "started " + appId);
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /** No ad is ever on screen, so the back press is never consumed here. */
    public static boolean onBackPressed() {
        return false;
    }

    public static void showInterstitial(String location) {
        Log.i(TAG, "interstitial at " + location + " (shows nothing)");
    }
}
