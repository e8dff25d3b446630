// Stand-in for the in-app billing sample helper's IabHelper (outside code, not in the sources). There is no
// store here, so billing answers "not paid": setup succeeds; inventory queries find the products asked about
// (details with a price) and no purchases; every purchase ends with response 1 (the user did not pay) and
// no purchase. Results reach the listeners on the main thread's next turn, as the store's would. Methods and
// fields are open so that tests can subclass it.
package com.galdezo.goldenmanager.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class IabHelper {
    public static final String ITEM_TYPE_INAPP = "inapp";
    private static final String TAG = "IabHelper";

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected boolean mAsyncInProgress;
    protected boolean disposed;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase, int response);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public boolean ismAsyncInProgress() {
        return mAsyncInProgress;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        post(() -> listener.onIabSetupFinished(new IabResult(0, "Setup successful.")));
    }

    public void dispose() {
        disposed = true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        if (querySkuDetails && moreSkus != null) {
            for (String sku : moreSkus) {
                try {
                    String json = new JSONObject().put("productId", sku).put("type", ITEM_TYPE_INAPP).put("title", sku)
                            .put("price", "€1.99").put("price_amount_micros", 1990000).put("price_currency_code", "EUR").toString();
                    inventory.skuMap.put(sku, new SkuDetails(ITEM_TYPE_INAPP, json));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        post(() -> listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
            String extraData) {
        Log.i(TAG, "purchase of " + sku + " not paid");
        post(() -> listener.onIabPurchaseFinished(new IabResult(1, "Not paid"), null, 1));
    }

    /** No store screen is ever started, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        post(() -> listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku())));
    }

    protected void post(Runnable callback) {
        handler.post(() -> {
            if (!disposed) callback.run();
        });
    }
}
