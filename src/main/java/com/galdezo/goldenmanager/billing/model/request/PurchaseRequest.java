/*
 * Builds a Payment exactly as PaymentRequest does, but keeps it in a final field named purchase;
 * PurchaseViewModel sends this type.
 */
package com.galdezo.goldenmanager.billing.model.request;

import com.galdezo.goldenmanager.billing.model.Payment;
import com.galdezo.goldenmanager.billing.model.Receipt;
import com.galdezo.goldenmanager.billing.util.Purchase;
import com.galdezo.goldenmanager.model.Consumible;

public class PurchaseRequest {

    private final Payment purchase;

    /**
     * With no empty constructor, purchase is always set once construction completes.
     */
    public PurchaseRequest(Consumible pack) {
        Purchase purchase = pack.getPack();
        Receipt receipt = new Receipt(purchase);

        this.purchase = new Payment(receipt, pack.getSkuDetails());
    }

    @Override
    public String toString() {
        return "PurchaseRequest(purchase=" + this.purchase + ")";
    }
}
