/*
 * Holds a purchase receipt's seven values, all as strings, each set through its own setter and
 * printed together by toString.
 */
package com.galdezo.goldenmanager.model.request.shop;

public class Receipt {

    private String orderId;
    private String packageName;
    private String productId;
    /**
     * purchaseTime and purchaseState are stored as strings, so any numeric time or state must be
     * turned into text before it is set.
     */
    private String purchaseTime;
    private String purchaseState;
    private String developerPayload;
    private String purchaseToken;

    /**
     * Starts with every field null.
     */
    public Receipt() {
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseState(String purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset field as 'null' inside the quotes, so no setter has
        // to run before this call.
        return "Receipt{" +
                "orderId='" + orderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseTime='" + purchaseTime + '\'' +
                ", purchaseState='" + purchaseState + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                '}';
    }
}
