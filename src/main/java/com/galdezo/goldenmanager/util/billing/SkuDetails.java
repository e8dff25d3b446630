/*
 * Holds one store product listing, parsed once in the constructor from a JSON string into plain
 * fields, with the raw string and the caller's item type kept beside them.
 */
package com.galdezo.goldenmanager.util.billing;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String itemType;
    String sku;
    String type;
    String price;
    long priceAmountMicros;
    String priceCurrencyCode;
    String title;
    String description;
    /**
     * Kept unparsed only so toString can print the original payload.
     */
    String json;

    /**
     * Each field is read with opt getters, so missing keys yield defaults instead of exceptions;
     * only input that cannot be parsed as a JSON object is expected to throw.
     */
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        json = jsonSkuDetails;
        JSONObject o = JSONObjectInstrumentation.init(json);
        // optString gives an empty string, not null, when a key is absent.
        sku = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        // The amount is in millionths of the currency unit, so 990000 means 0.99; an absent key
        // gives 0.
        priceAmountMicros = o.optLong("price_amount_micros");
        priceCurrencyCode = o.optString("price_currency_code");
        title = o.optString("title");
        description = o.optString("description");
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getSku() { return sku; }
    public String getPrice() { return price; }
    public String getTitle() { return title; }

    @Override
    public String toString() {
        return "SkuDetails{" +
                "mPriceAmountMicros=" + priceAmountMicros +
                ", mPriceCurrencyCode='" + priceCurrencyCode + '\'' +
                ", mItemType='" + itemType + '\'' +
                ", mSku='" + sku + '\'' +
                ", mType='" + type + '\'' +
                ", mPrice='" + price + '\'' +
                ", mTitle='" + title + '\'' +
                ", mDescription='" + description + '\'' +
                ", mJson='" + json + '\'' +
                '}';
    }
}
