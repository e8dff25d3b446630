package com.galdezo.goldenmanager.billing;

import com.galdezo.goldenmanager.billing.util.Purchase;

/**
 * Callbacks for the billing and shop flow. The error callbacks pass string resource IDs rather
 * than text, so the listener resolves the message to show.
 */
public interface ShopInteractorListener {

    /**
     * Called to notify that an in-app billing setup process has produced an error.
     *
     * @param errorMessageResId String ID of the error message to inform
     */
    void onBillingSetupProcessError(int errorMessageResId);

    /**
     * Called to notify that the launched purchase flow ended successfully.
     *
     * @param purchase Object with all purchase information
     */
    void onPurchaseSuccess(Purchase purchase);

    /**
     * Called to notify that (for some reason, specified by the param) the purchase transaction
     * ended with error.
     *
     * @param errorMessageResId String ID of the error message to inform
     */
    void onPurchaseError(int errorMessageResId);

    /**
     * Called to allow the listener to show some notification to the user that the
     * purchase process is happening.
     */
    void onWaitingProcessNotification();

    /**
     * Called to notify that the process of loading the products to the UI was carried out
     * with error.
     *
     * @param errorMessageResId String ID of the error message to inform
     */
    void onLoadProductError(int errorMessageResId);

}
