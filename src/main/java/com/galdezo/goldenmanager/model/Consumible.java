/*
 * Immutable pairing of a store item's SKU details with a purchase, read through Lombok getters
 * (getSkuDetails, getPack, because of the "m" prefix) and a generated toString.
 */
package com.galdezo.goldenmanager.model;

import com.galdezo.goldenmanager.billing.util.Purchase;
import com.galdezo.goldenmanager.billing.util.SkuDetails;

import lombok.Getter;
import lombok.ToString;
import lombok.experimental.Accessors;

@ToString @Accessors(prefix = "m") @Getter
public class Consumible {

    private final SkuDetails mSkuDetails;
    private final Purchase mPack;

    public Consumible(SkuDetails skuDetails, Purchase pack) {
        mSkuDetails = skuDetails;
        mPack = pack;
    }
}
