// Stand-in for AWS Mobile Analytics' EventClient (not served): recorded events are written to android.util.Log.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

public class EventClient {
    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public void recordEvent(AnalyticsEvent event) {
        Log.i("MobileAnalytics", "event " + event);
    }

    public void submitEvents() {
        Log.i("MobileAnalytics", "submit events");
    }
}
