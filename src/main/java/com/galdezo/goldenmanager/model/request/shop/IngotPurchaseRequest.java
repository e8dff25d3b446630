/*
 * Wraps one Payment for an ingot purchase. toString dereferences payment, so setPayment must get a
 * non-null value first.
 */
package com.galdezo.goldenmanager.model.request.shop;

public class IngotPurchaseRequest {

    private Payment payment;

    public IngotPurchaseRequest() {
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    @Override
    public String toString() {
        return "IngotPurchaseRequest{" +
                "payment=" + payment.toString() +
                '}';
    }
}
