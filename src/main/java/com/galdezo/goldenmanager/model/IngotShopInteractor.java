/*
 * Drives in-app billing for the ingot packs listed in GlobalHelper.IngotPack through one
 * IabHelper. Setup queries owned purchases into consumiblePendingItems, a map keyed by sku.
 * validateNextConsumable sends the first pending entry to the server through a GenericTask, and
 * consumePurchaseItem later asks the store to consume it. PurchaseConsumerListener then removes
 * the entry and reports the result. loadItemsToPurchase separately builds priced Pack objects for
 * display, and launchPurchasePackDialog starts a purchase. Every outcome reaches the caller
 * through IngotShopInteractorListener.
 */
package com.galdezo.goldenmanager.model;

import android.app.Activity;
import android.content.Context;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.shop.Pack;
import com.galdezo.goldenmanager.model.request.shop.IngotPurchaseRequest;
import com.galdezo.goldenmanager.model.request.shop.Payment;
import com.galdezo.goldenmanager.model.request.shop.Receipt;
import com.galdezo.goldenmanager.task.GenericTask;
import com.galdezo.goldenmanager.util.EventManager;
import com.galdezo.goldenmanager.util.Logger;
import com.galdezo.goldenmanager.util.NotificationsCenter;
import com.galdezo.goldenmanager.util.billing.Base64;
import com.galdezo.goldenmanager.util.billing.IabHelper;
import com.galdezo.goldenmanager.util.billing.IabResult;
import com.galdezo.goldenmanager.util.billing.Inventory;
import com.galdezo.goldenmanager.util.billing.Purchase;
import com.galdezo.goldenmanager.util.billing.SkuDetails;
import com.galdezo.goldenmanager.util.report.MATUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Handles in-app billing for ingot packs
 */
public class IngotShopInteractor {

    /**
     * Created in the constructor from the app's public key. disposeBillingHelper sets it to null,
     * and every method and callback that uses it checks for null first.
     */
    protected IabHelper billingHelper;

    private Context context;

    /**
     * Cleared by disposeBillingHelper, so each callback checks it for null before reporting.
     */
    private IngotShopInteractorListener ingotShopInteractorListener;

    //purchases pending validation and consumption, ordered by product id
    private TreeMap<String, Consumible> consumiblePendingItems = new TreeMap<>();

    /**
     * Only builds the helper. Billing setup is not started here; setupIngotPurchase starts it.
     */
    public IngotShopInteractor(Context context, IngotShopInteractorListener listener) {
        this.context = context;
        this.ingotShopInteractorListener = listener;

        billingHelper = new IabHelper(context, context.getString(R.string.app_public_key));
    }


    public IabHelper getBillingHelper() {
        return billingHelper;
    }

    /**
     * Nulls both the helper and the listener. Later calls that check billingHelper then do
     * nothing, and callbacks still in flight report to no one. A second call only repeats the
     * nulling.
     */
    public void disposeBillingHelper() {
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        billingHelper = null;
        ingotShopInteractorListener = null;
    }

    /**
     * Refreshes the pending map: IngotConsumedInventoryListener clears it and refills it from the
     * store's owned purchases.
     */
    public void getInventory() {
        if (billingHelper != null) {
            billingHelper.queryInventoryAsync(new IngotConsumedInventoryListener());
        }
    }

    /**
     * Starts billing setup and then loads the purchases pending consumption
     */
    public void setupIngotPurchase() {
        if (billingHelper != null) {
            // On success, pending purchases are loaded right away. On failure, the store response
            // code goes to onBillingError.
            billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (!result.isFailure()) {
                        // The helper can be disposed while setup is still running, so it is
                        // checked again inside the callback.
                        if (billingHelper != null) {
                            billingHelper.queryInventoryAsync(new IngotConsumedInventoryListener());
                        }
                    } else {
                        if (ingotShopInteractorListener != null) {
                            ingotShopInteractorListener.onBillingError(result.getResponse());
                        }
                    }
                }
            });
        }
    }

    /**
     * Collects the sku of every IngotPack and asks the store for their details.
     * IngotInventoryListener turns the result into Pack objects.
     */
    public void loadItemsToPurchase() {
        if (billingHelper != null) {
            List<String> itemsList = new ArrayList<>();

            //Ingots
            GlobalHelper.IngotPack[] packs = GlobalHelper.IngotPack.values();
            for (GlobalHelper.IngotPack pack : packs) {
                String sku = pack.sku;
                itemsList.add(sku);
            }

            billingHelper.queryInventoryAsync(true, itemsList, new IngotInventoryListener());
        }
    }

    /**
     * Starts validation of one item only, the entry with the lowest sku in the TreeMap's string
     * order. Returns true if a validation was started and false if nothing is pending. The entry
     * stays in the map until consumption or removeConsumible removes it. For example, with pending
     * skus "a" and "b", calling this twice before "a" is removed validates "a" both times.
     */
    public boolean validateNextConsumable() {
        boolean onValidatePending;

        //Validate the first pending item, if any
        if (!consumiblePendingItems.isEmpty()) {
            onValidatePending = true;
            Map.Entry<String, Consumible> entry = consumiblePendingItems.firstEntry();
            Consumible consumible = entry.getValue();

            Logger.d("", "-------------------");
            Logger.d("", "trying to validate pending consumible (REQUEST_VALIDATE_PURCHASES)");
            Logger.d("", consumible.toString());
            Logger.d("", "-------------------");

            validatePurchase(consumible);
        } else {
            onValidatePending = false;
        }
        return onValidatePending;
    }

    public void consumePurchase(Purchase purchase) {
        if (billingHelper != null) {
            Logger.d("", "-------------------");
            Logger.d("", "consuming");
            Logger.d("", "purchase: " + purchase.toString());
            Logger.d("", "-------------------");

            // PurchaseConsumerListener handles the result and removes the sku from the pending
            // map.
            billingHelper.consumeAsync(purchase, new PurchaseConsumerListener());
        }
    }

    /**
     * Returns the removed entry, or null if that sku was not pending.
     */
    public Consumible removeConsumible(String sku) {
        return consumiblePendingItems.remove(sku);
    }


    /**
     * Launches the purchase flow, sending "sku;random UUID" as Base64-encoded developer payload
     */
    public void launchPurchasePackDialog(Activity context, int purchaseCode, Pack pack) {
        if (billingHelper != null) {
            // For sku "p" the payload is "p;" followed by a random UUID, so each launch carries a
            // distinct payload. Its UTF-8 bytes are then Base64-encoded.
            String developerPayloadString = pack.getSku() + ";" + UUID.randomUUID().toString();
            String encodedString = null;

            try {
                encodedString = Base64.encode(String.valueOf(developerPayloadString).getBytes("UTF-8"));
                billingHelper.launchPurchaseFlow(context, pack.getSku(), purchaseCode, new IngotPurchaseFinishListener(), encodedString);
            } catch (UnsupportedEncodingException e) {
                Logger.e(this.getClass().getSimpleName(), e.toString());
            }
        }
    }

    /**
     * Tracks the consumible and consumes its purchase
     *
     * @param consumible
     */
    public void consumePurchaseItem(Consumible consumible) {
        // The tracking call runs before consumption is requested, whatever the consumption outcome
        // turns out to be.
        EventManager.track(consumible, 112321104);

        consumePurchase(consumible.getPack());
    }

    /**
     * Sends the purchase receipt to the server for validation
     *
     * @param consumible
     */
    private void validatePurchase(Consumible consumible) {
        // Despite its name, this variable holds the store Purchase, not a Pack.
        Purchase pack = consumible.getPack();

        //load pack info to request class to send to server
        IngotPurchaseRequest ingotPurchaseRequest = new IngotPurchaseRequest();
        Payment payment = new Payment();

        payment.setStore("google_play");

        Receipt receiptRequest = new Receipt();

        receiptRequest.setOrderId(pack.getOrderId());
        receiptRequest.setPackageName(pack.getPackageName());
        receiptRequest.setProductId(pack.getSku());
        // Time and state are numeric in the Purchase and are sent as strings.
        receiptRequest.setPurchaseTime(String.valueOf(pack.getPurchaseTime()));
        receiptRequest.setPurchaseState(String.valueOf(pack.getPurchaseState()));
        receiptRequest.setPurchaseToken(pack.getPurchaseToken());
        receiptRequest.setDeveloperPayload(pack.getDeveloperPayload());
        payment.setReceipt(receiptRequest);

        payment.setCurrency(consumible.getSkuDetails().getPriceCurrencyCode());
        // The store price is in micros, so dividing by one million gives units. For example,
        // 4990000 becomes 4.99 and is sent as "4.99".
        payment.setAmount(String.valueOf(consumible.getSkuDetails().getPriceAmountMicros() / 1000000.0));
        ingotPurchaseRequest.setPayment(payment);

        // The consumible is attached as the task's argument, so the task's result handling can
        // reach the pending item it validated.
        GenericTask validatePurchase = new GenericTask(context, null, ingotPurchaseRequest, 144);
        validatePurchase.setArgument(consumible);
        validatePurchase.execute();
    }

    /**
     * Copies the sku and ingot count from the enum entry and adds the pack only if the store
     * returned details for that sku. Packs without details are left out of the list.
     */
    private void addPacksToList(Inventory inventory, ArrayList<Pack> productsList, GlobalHelper.IngotPack pack) {
        Pack ingotData = new Pack();
        ingotData.setSku(pack.sku);
        ingotData.setIngots(pack.ingots);

        SkuDetails skuDetails = inventory.getSkuDetails(pack.sku);
        if (skuDetails != null) {
            // The price is the store's formatted price string, not the micros amount.
            ingotData.setPrice(skuDetails.getPrice());
            productsList.add(ingotData);
        }
    }

    private class IngotPurchaseFinishListener implements IabHelper.OnIabPurchaseFinishedListener {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase, int purchaseCode) {
            if (result.isFailure()) {
                if (ingotShopInteractorListener != null) {
                    ingotShopInteractorListener.onPurchaseSucceeded(purchaseCode);
                }

            } else {
                if (ingotShopInteractorListener != null) {
                    ingotShopInteractorListener.onPurchaseEnded();
                    ingotShopInteractorListener.onPurchaseFailed(purchase);
                }
            }
        }
    }

    private class PurchaseConsumerListener implements IabHelper.OnConsumeFinishedListener {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // The entry is removed whether consumption succeeded or failed. After a failure it
            // returns only when the next inventory query refills the map.
            Consumible consumible = consumiblePendingItems.remove(purchase.getSku());

            Logger.d("", "-------------------");
            Logger.d("", "PurchaseConsumerListener");
            Logger.d("", "Failure? " + result.isFailure());
            if (!result.isFailure()) {

                // Price, title and sku come from the SkuDetails captured when the pending item was
                // loaded, not from the consumed Purchase.
                String currency = consumible.getSkuDetails().getPriceCurrencyCode();
                String orderId = consumible.getPack().getDeveloperPayload();
                String productName = consumible.getSkuDetails().getTitle();
                String productId = consumible.getSkuDetails().getSku();
                double priceAmount = consumible.getSkuDetails().getPriceAmountMicros() / 1000000.0;

                Logger.d("", "Consumed");
                Logger.d("", currency);
                //Use developerPayload
                Logger.d("", orderId);
                Logger.d("", productName);
                Logger.d("", "" + priceAmount);

                Logger.d("", "-------------------");

                // The purchase event uses the store order id from the Purchase, not the developer
                // payload logged above.
                MATUtils.sendPurchaseEvent(context, currency, purchase.getOrderId(), productName, productId, priceAmount);

                //call extra onPurchaseConsumed
                if (ingotShopInteractorListener != null) {
                    ingotShopInteractorListener.onPurchaseConsumed(purchase);
                }
            } else {
                if (ingotShopInteractorListener != null) {
                    ingotShopInteractorListener.onConsumeFailed();
                }
            }
        }
    }

    /**
     * Use if you want to show items to purchase
     */
    private class IngotInventoryListener implements IabHelper.QueryInventoryFinishedListener {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // Builds packs in enum order; the list can be empty when the store returned no
            // details. A failed query goes to onInventoryError.
            if (!result.isFailure()) {
                // If the helper was disposed meanwhile, nothing is reported at all.
                if (billingHelper != null) {
                    ArrayList<Pack> productsList = new ArrayList<>();

                    //Ingots
                    GlobalHelper.IngotPack[] ingotPacks = GlobalHelper.IngotPack.values();
                    for (GlobalHelper.IngotPack ingotPack : ingotPacks) {
                        addPacksToList(inventory, productsList, ingotPack);
                    }

                    if (ingotShopInteractorListener != null) {
                        ingotShopInteractorListener.onPacksLoaded(productsList);
                    }
                }
            } else {
                if (ingotShopInteractorListener != null) {
                    ingotShopInteractorListener.onInventoryError(result.getResponse());
                }
            }
        }
    }

    /**
     * Collects owned purchases that are pending consumption
     */
    private class IngotConsumedInventoryListener implements IabHelper.QueryInventoryFinishedListener {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (!result.isFailure()) {
                if (billingHelper != null) {

                    // Clearing first makes the map mirror only the latest inventory. Owned
                    // purchases whose sku is not an IngotPack are ignored.
                    consumiblePendingItems.clear();
                    //Ingots
                    GlobalHelper.IngotPack[] ingotPacks = GlobalHelper.IngotPack.values();
                    for (GlobalHelper.IngotPack pack : ingotPacks) {
                        Purchase ingotItem = inventory.getPurchase(pack.sku);
                        if (ingotItem != null) {
                            SkuDetails skuDetail = inventory.getSkuDetails(pack.sku);
                            addConsumible(skuDetail, ingotItem);
                        }
                    }

                    //If there are no purchases to consume, dismiss the current notification
                    if (consumiblePendingItems.isEmpty()) {
                        // Runs only when no owned ingot purchase remains after the refill.
                        NotificationsCenter.dismissCurrent();
                    }

                    if (ingotShopInteractorListener != null) {
                        ingotShopInteractorListener.onPendingItemsLoaded();
                    }
                }
            } else {
                if (ingotShopInteractorListener != null) {
                    ingotShopInteractorListener.onBillingError(result.getResponse());
                }
            }
        }

        /**
         * Pairs the purchase with its sku details under the purchase's sku, so each sku has at
         * most one entry and a later put replaces the earlier one.
         */
        private void addConsumible(SkuDetails skuDetail, Purchase ingotItem) {
            Consumible ingotConsumible = new Consumible(skuDetail, ingotItem);

            Logger.d("", "-------------------");
            Logger.d("", "add pack to consumiblePendingItems: " + ingotConsumible.toString());
            Logger.d("", "-------------------");

            consumiblePendingItems.put(ingotItem.getSku(), ingotConsumible);
        }

    }


    /**
     * Callbacks for the caller of this interactor. Each is invoked only while the listener has not
     * been cleared by disposeBillingHelper.
     */
    public interface IngotShopInteractorListener {

        void onPendingItemsLoaded();

        void onBillingError(int responseCode);

        void onInventoryError(int responseCode);

        void onPurchaseSucceeded(int purchaseCode);

        void onPurchaseFailed(Purchase purchase);

        void onPurchaseEnded();

        void onPacksLoaded(ArrayList<Pack> productsList);

        void onPurchaseConsumed(Purchase purchase);

        void onConsumeFailed();

    }
}
