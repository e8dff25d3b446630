/*
 * Payment record built from a store receipt and the product's SKU details. It copies the currency
 * and the product id, and turns the price from micro-units into a decimal string.
 */
package com.galdezo.goldenmanager.billing.model;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.billing.util.SkuDetails;

public class Payment {

    /**
     * The field initializer runs for both constructors, so store holds this value even when the
     * no-argument constructor is used.
     */
    private String store = "google_play";
    private Receipt receipt;
    private String currency;
    private String amount;

    private String sku;
    /**
     * Gson reads and writes this field under the JSON name item_id.
     */
    @SerializedName("item_id")
    private long itemId;

    /**
     * Gson reads and writes this field under the JSON name item_type.
     */
    @SerializedName("item_type")
    private long itemType;

    public Payment(Receipt receipt, SkuDetails skuDetails) {
        this.receipt = receipt;
        this.currency = skuDetails.getmPriceCurrencyCode();
        sku = receipt.getProductId();
        // The price arrives in millionths of the currency unit. For example, 1990000 micros gives
        // 1.99, stored as "1.99", and 1000000 gives "1.0".
        double aux = skuDetails.getmPriceAmountMicros() / 1000000d;
        this.amount = String.valueOf(aux);
    }

    /**
     * Leaves every field except store at its default value.
     */
    public Payment() {
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getSku() {
        return sku;
    }

    public long getItemId() {
        return itemId;
    }

    public long getItemType() {
        return itemType;
    }

    public String getStore() {
        return store;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    @Override
    public String toString() {
        return "Payment(store=" + this.getStore() + ", receipt=" + this.getReceipt() + ", currency=" + this.getCurrency() + ", amount=" + this.getAmount() + ", sku=" + this.getSku() + ", itemId=" + this.getItemId() + ", itemType=" + this.getItemType() + ")";
    }
}
