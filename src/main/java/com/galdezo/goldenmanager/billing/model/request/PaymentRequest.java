/*
 * Wraps one Payment built from a pack: the pack's purchase becomes a Receipt, which is then
 * combined with the pack's SKU details.
 */
package com.galdezo.goldenmanager.billing.model.request;

import com.galdezo.goldenmanager.billing.model.Payment;
import com.galdezo.goldenmanager.billing.model.Receipt;
import com.galdezo.goldenmanager.billing.util.Purchase;
import com.galdezo.goldenmanager.model.Consumible;

public class PaymentRequest {

    private Payment payment;

    public PaymentRequest(Consumible pack) {
        Purchase purchase = pack.getPack();
        Receipt receipt = new Receipt(purchase);

        payment = new Payment(receipt, pack.getSkuDetails());
    }

    /**
     * Leaves payment null.
     */
    public PaymentRequest() {
    }

    @Override
    public String toString() {
        return "PaymentRequest(payment=" + this.payment + ")";
    }
}
