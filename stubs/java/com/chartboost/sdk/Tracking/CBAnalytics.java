// Stand-in for the Chartboost SDK's Tracking.CBAnalytics (not served): purchase events go to android.util.Log.
package com.chartboost.sdk.Tracking;

import android.util.Log;

public class CBAnalytics {
    public static void trackInAppGooglePlayPurchaseEvent(String title, String description, String price,
            String currency, String productId, String purchaseData, String purchaseSignature) {
        Log.i("CBAnalytics", "purchase " + productId + " " + price + " " + currency);
    }
}
