// Stand-in for AWS Mobile Analytics' SessionClient (not served): session changes are written to android.util.Log.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

public class SessionClient {
    public void pauseSession() {
        Log.i("MobileAnalytics", "session paused");
    }

    public void resumeSession() {
        Log.i("MobileAnalytics", "session resumed");
    }
}
