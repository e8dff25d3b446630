// Stand-in for the in-app billing sample helper's SkuDetails (outside code; only an older copy is in the sources,
// util/billing/SkuDetails). It reuses that copy's parsing and adds the m-prefixed getters that the callers here use.
package com.galdezo.goldenmanager.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails extends com.galdezo.goldenmanager.util.billing.SkuDetails {
    protected String description;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        super(itemType, jsonSkuDetails);
        description = new JSONObject(jsonSkuDetails).optString("description");
    }

    public String getmSku() {
        return getSku();
    }

    public String getmPrice() {
        return getPrice();
    }

    public long getmPriceAmountMicros() {
        return getPriceAmountMicros();
    }

    public String getmPriceCurrencyCode() {
        return getPriceCurrencyCode();
    }

    public String getmTitle() {
        return getTitle();
    }

    public String getmDescription() {
        return description;
    }
}
