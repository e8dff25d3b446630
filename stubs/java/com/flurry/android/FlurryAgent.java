// Stand-in for the Flurry SDK's FlurryAgent (not served): events go to android.util.Log.
package com.flurry.android;

import android.util.Log;

public class FlurryAgent {
    public static void logEvent(String eventId) {
        Log.i("Flurry", "event " + eventId);
    }
}
