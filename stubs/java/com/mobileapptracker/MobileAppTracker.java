// Stand-in for the MobileAppTracker SDK's MobileAppTracker (not served): identities and measured actions go to android.util.Log.
// The one-letter members are the names the callers use (user id, advertising id, device id, plain action).
package com.mobileapptracker;

import android.util.Log;

import java.util.List;

public class MobileAppTracker {
    private static final String TAG = "MobileAppTracker";
    private static final MobileAppTracker INSTANCE = new MobileAppTracker();

    public static MobileAppTracker getInstance() {
        return INSTANCE;
    }

    /** Sets the user id. */
    public void f(String userId) {
        Log.i(TAG, "user id " + userId);
    }

    /** Sets the advertising id. */
    public void c(String advertisingId) {
        Log.i(TAG, "advertising id " + advertisingId);
    }

    /** Sets the device id. */
    public void d(String deviceId) {
        Log.i(TAG, "device id " + deviceId);
    }

    /** Measures an action with no details. */
    public void a(String eventName) {
        Log.i(TAG, "action " + eventName);
    }

    public void measureAction(String eventName, List<MATEventItem> items, double revenue, String currency, String refId) {
        Log.i(TAG, "action " + eventName + " " + items + " " + revenue + " " + currency + " ref " + refId);
    }

    public void measureAction(String eventName, List<MATEventItem> items, double revenue, String currency, String refId,
            String receiptData, String receiptSignature) {
        measureAction(eventName, items, revenue, currency, refId);
    }
}
