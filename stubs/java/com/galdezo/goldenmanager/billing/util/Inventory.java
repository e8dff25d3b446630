// Stand-in for the in-app billing sample helper's Inventory (outside code, not in the sources): the store's
// product details and the user's purchases, by SKU.
package com.galdezo.goldenmanager.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    protected Map<String, SkuDetails> skuMap = new HashMap<>();
    protected Map<String, Purchase> purchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public boolean hasDetails(String sku) {
        return skuMap.containsKey(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }
}
