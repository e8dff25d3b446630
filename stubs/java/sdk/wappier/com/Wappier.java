// Stand-in for the Wappier SDK's Wappier class (not served): sessions, actions and purchases go to android.util.Log.
package sdk.wappier.com;

import android.content.Context;
import android.util.Log;

public class Wappier {
    private static final String TAG = "Wappier";
    private static final Wappier INSTANCE = new Wappier();

    public static Wappier getInstance() {
        return INSTANCE;
    }

    public void startSession(Context context) {
        Log.i(TAG, "session started");
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void trackAction(String action) {
        Log.i(TAG, "action " + action);
    }

    public void trackPurchase(double price, String currency, String orderId, String sku) {
        Log.i(TAG, "purchase " + sku + " " + price + " " + currency + " order " + orderId);
    }
}
