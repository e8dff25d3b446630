/*
 * Wraps a response's offers list, which starts empty so getOffers yields an empty list, not null,
 * when the payload lacks an offers key.
 */
package com.galdezo.goldenmanager.offers.model;

import java.util.ArrayList;

/**
 * Model POJO representing a list of offers
 */
public class OffersResponse {

    private ArrayList<Offer> offers = new ArrayList<>();

    public OffersResponse() {
        super();
    }

    @Override
    public String toString() {
        return "OffersResponse(offers=" + getOffers() + ")";
    }

    public ArrayList<Offer> getOffers() {
        return offers;
    }
}
