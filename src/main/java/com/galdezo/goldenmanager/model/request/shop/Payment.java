/*
 * Groups the store name, a Receipt, and currency and amount strings, each set through its own
 * setter.
 */
package com.galdezo.goldenmanager.model.request.shop;

public class Payment {

    private String store;
    private Receipt receipt;
    private String currency;
    private String amount;

    public Payment() {
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        // receipt.toString() is called directly, so this throws NullPointerException until
        // setReceipt has received a non-null Receipt. Null strings print as 'null'.
        return "Payment{" +
                "store='" + store + '\'' +
                ", receipt=" + receipt.toString() +
                ", currency='" + currency + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
