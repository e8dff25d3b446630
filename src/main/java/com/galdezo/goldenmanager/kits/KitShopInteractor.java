/*
 * Wraps the in-app billing helper to sell a single kit product whose store id comes from string
 * resources. setupShop starts billing and, on success, queries the inventory for that product; the
 * listener then gets an existing purchase as a Consumible, the product's SkuDetails, or an error
 * code. buyItem launches the purchase flow, the host activity forwards its results through
 * handleActivityResult, and consumePurchase consumes a bought pack. After dismantleShop,
 * isDismantled is true and buyItem, inventory results and purchase results do nothing.
 */
package com.galdezo.goldenmanager.kits;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.billing.ShopInteractorListener;
import com.galdezo.goldenmanager.billing.util.Base64;
import com.galdezo.goldenmanager.billing.util.IabHelper;
import com.galdezo.goldenmanager.billing.util.IabResult;
import com.galdezo.goldenmanager.billing.util.Inventory;
import com.galdezo.goldenmanager.billing.util.Purchase;
import com.galdezo.goldenmanager.billing.util.SkuDetails;
import com.galdezo.goldenmanager.model.Consumible;
import com.galdezo.goldenmanager.model.pojos.ActivityResult;
import com.galdezo.goldenmanager.util.KitOnConsumeFailedTrackingUtils;
import com.galdezo.goldenmanager.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KitShopInteractor {
    protected IabHelper billingHelper;
    private final String kitStoreId;
    private KitShopInteractorListener listener;
    /**
     * Set by the inventory query and reused when a purchase succeeds.
     */
    private SkuDetails details;

    public KitShopInteractor(KitShopInteractorListener listener, Context context) {
        this.listener = listener;
        this.billingHelper = new IabHelper(context, context.getString(R.string.app_public_key));
        this.kitStoreId = context.getString(R.string.current_kit_id_store);
    }

    public void setupShop() {
        if (billingHelper != null) {
            billingHelper.startSetup(result -> {
                // Setup is treated as failed when the helper still has an async operation in
                // progress, and the listener gets the result's response code in that case too.
                if (result.isFailure() || billingHelper.ismAsyncInProgress()) {
                    if (listener != null) {
                        listener.onBillingSetupProcessError(result.getResponse());
                    }
                } else {
                    // The shop may be dismantled while setup runs, so the query only starts if the
                    // helper and listener are still there.
                    if (!isDismantled()) {
                        List<String> productId = new ArrayList<>();
                        productId.add(kitStoreId);
                        billingHelper.queryInventoryAsync(true, productId, new KitInventoryListener());
                    }
                }
            });
        }
    }

    /**
     * Nulling both fields makes isDismantled true, so late inventory and purchase callbacks never
     * reach a released listener.
     */
    public void dismantleShop() {
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        billingHelper = null;
        listener = null;
    }

    public void buyItem(Activity activity) {
        if (!isDismantled()) {
            // Store id, a semicolon and a random UUID, so each purchase attempt carries a distinct
            // payload, which is then sent Base64-encoded.
            String payload = kitStoreId + ";" + UUID.randomUUID().toString();
            try {
                byte[] data = (String.valueOf(payload)).getBytes("UTF-8");
                String base64 = Base64.encode(data);

                // Request code for the purchase flow; IabHelper receives it again in the activity
                // result forwarded through handleActivityResult.
                int my_request_id = 135218085;
                Logger.d("SHOP", "buyItem\n=======\n" + payload + " | " + kitStoreId + " " + my_request_id);
                billingHelper.launchPurchaseFlow(activity, kitStoreId, my_request_id,
                        new KitPurchaseFinishListener(), base64);
            } catch (UnsupportedEncodingException e) {
                Logger.d(getClass().getSimpleName(), e.toString());
                listener.onPurchaseError(6);
            }
        }
    }

    public boolean isDismantled() {
        return billingHelper == null || listener == null;
    }

    /**
     * Returns whether IabHelper handled the result; this needs the helper, so it must run before
     * dismantleShop.
     */
    public boolean handleActivityResult(ActivityResult activityResult) {
        return billingHelper.handleActivityResult(activityResult.getRequestCode(),
                activityResult.getResultCode(), activityResult.getData());
    }

    /**
     * The outcome arrives in PurchaseConsumerListener, which reports only failures; nothing
     * happens once the helper is disposed.
     */
    public void consumePurchase(Consumible consumible) {
        if (billingHelper != null) {
            billingHelper.consumeAsync(consumible.getPack(), new PurchaseConsumerListener());
        }
    }

    // Listener that's called when we finish querying the items we own
    private class KitInventoryListener implements IabHelper.QueryInventoryFinishedListener {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            if (!isDismantled()) {
                if (result.isFailure()) {
                    listener.onLoadProductError(result.getResponse());
                } else {
                    // An owned purchase is checked first, so a bought kit is reported as a
                    // Consumible rather than offered for sale; details are cached in both
                    // branches.
                    if (inv.hasPurchase(kitStoreId)) {
                        details = inv.getSkuDetails(kitStoreId);
                        Purchase purchase = inv.getPurchase(kitStoreId);
                        listener.onPurchaseAlreadyBought(new Consumible(details, purchase));
                    } else if (inv.hasDetails(kitStoreId)) {
                        details = inv.getSkuDetails(kitStoreId);
                        listener.onLoadProductSuccess(details);
                    } else {
                        // Neither a purchase nor details came back for the kit id.
                        listener.onLoadProductError(4);
                    }
                }
            }
        }
    }

    // Called when consumption is complete
    private class PurchaseConsumerListener implements IabHelper.OnConsumeFinishedListener {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d("SHOP", "Consuming kit purchase finished with result= " + result);
            // Failures are sent to tracking with the purchase and result in the message; a
            // successful consume is only logged.
            if (result.isFailure()) {
                String message =
                        "onConsumeFinished() called with: purchase = [" + purchase + "], result = [" + result
                                + "]";
                KitOnConsumeFailedTrackingUtils.logCrashlyticsWithUserNavigation(message);
            }
        }
    }

    // Callback for when a purchase is finished
    private class KitPurchaseFinishListener implements IabHelper.OnIabPurchaseFinishedListener {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info, int resultCode) {
            if (!isDismantled()) {
                if (result.isSuccess()) {
                    Logger.d("SHOP",
                            "onIabPurchaseFinished onSuccess: IabResult " + result + " | Purchase: " + info);
                    // Pairs the purchase with the details cached by the inventory query, so that
                    // query must have completed for the Consumible to carry details.
                    listener.onKitPurchaseSuccess(new Consumible(details, info));
                } else {
                    listener.onPurchaseError(resultCode);
                }
            }
        }
    }

    /**
     * Adds kit outcomes to the shared shop callbacks: the inventory query calls
     * onPurchaseAlreadyBought or onLoadProductSuccess, and the purchase flow calls
     * onKitPurchaseSuccess.
     */
    public interface KitShopInteractorListener extends ShopInteractorListener {
        void onPurchaseAlreadyBought(Consumible consumible);

        void onKitPurchaseSuccess(Consumible consumible);

        void onLoadProductSuccess(SkuDetails skuDetails);
    }
}
