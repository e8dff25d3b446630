// Stand-in for the in-app billing sample helper's Purchase (outside code, not in the sources): one purchase as
// the store reports it, read from its JSON.
package com.galdezo.goldenmanager.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the purchase JSON once in the constructor, keeping the raw text and signature; missing
 * fields become empty strings or zero, and the token falls back from "token" to "purchaseToken".
 */
public class Purchase {
    protected String itemType;
    protected String orderId;
    protected String packageName;
    protected String sku;
    protected long purchaseTime;
    protected int purchaseState;
    protected String developerPayload;
    protected String token;
    protected String originalJson;
    protected String signature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        originalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(originalJson);
        orderId = o.optString("orderId");
        packageName = o.optString("packageName");
        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
        token = o.optString("token", o.optString("purchaseToken"));
        this.signature = signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    public String getPurchaseToken() {
        return token;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
