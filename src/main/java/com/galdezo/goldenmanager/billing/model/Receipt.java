/*
 * Flattens a store Purchase into string fields for a payment record, taking productId from the
 * purchase's SKU.
 */
package com.galdezo.goldenmanager.billing.model;

import com.galdezo.goldenmanager.billing.util.Purchase;

public class Receipt {

    private String orderId;
    private String packageName;
    private String purchaseToken;
    private String productId;
    private String purchaseTime;
    private String purchaseState;
    private String developerPayload;

    /**
     * Each value is read from the purchase once, here, so changes made to the purchase afterwards
     * do not show up in this receipt.
     */
    public Receipt(Purchase purchase) {
        this.orderId = purchase.getOrderId();
        this.packageName = purchase.getPackageName();
        this.productId = purchase.getSku();
        // Time and state are kept as their String.valueOf text rather than in their original form.
        this.purchaseTime = String.valueOf(purchase.getPurchaseTime());
        this.purchaseState = String.valueOf(purchase.getPurchaseState());
        this.purchaseToken = purchase.getToken();
        this.developerPayload = purchase.getDeveloperPayload();
    }

    public String getProductId() {
        return this.productId;
    }

    /**
     * Prints every field, the purchase token included, in a fixed order.
     */
    @Override
    public String toString() {
        return "Receipt(orderId=" + this.orderId + ", packageName=" + this.packageName + ", productId=" + this.getProductId() + ", purchaseTime=" + this.purchaseTime + ", purchaseState=" + this.purchaseState + ", developerPayload=" + this.developerPayload + ", purchaseToken=" + this.purchaseToken + ")";
    }
}
