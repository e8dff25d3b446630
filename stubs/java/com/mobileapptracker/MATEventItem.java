// Stand-in for MobileAppTracker's MATEventItem (not served): one line item of a measured event.
package com.mobileapptracker;

public class MATEventItem {
    private final String item;
    private final int quantity;
    private final double revenue;

    public MATEventItem(String item, int quantity, double unitPrice, double revenue, String attribute1,
            String attribute2, String attribute3, String attribute4, String attribute5) {
        this.item = item;
        this.quantity = quantity;
        this.revenue = revenue;
    }

    @Override
    public String toString() {
        return quantity + "x " + item + " = " + revenue;
    }
}
