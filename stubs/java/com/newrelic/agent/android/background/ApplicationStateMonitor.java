// Stand-in for New Relic's ApplicationStateMonitor (not served): counts started activities and logs foreground changes.
package com.newrelic.agent.android.background;

import android.util.Log;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int started;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        if (started++ == 0) Log.i("NewRelic", "application in foreground");
    }

    public synchronized void activityStopped() {
        if (--started == 0) Log.i("NewRelic", "application in background");
    }
}
