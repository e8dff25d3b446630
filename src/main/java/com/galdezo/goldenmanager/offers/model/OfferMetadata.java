/*
 * Holds an offer's optional metadata block, mapping player_import_code into playerImportCode;
 * Offer.isBundleOffer counts an offer as a bundle when this code is non-empty.
 */
package com.galdezo.goldenmanager.offers.model;

import com.google.gson.annotations.SerializedName;

public class OfferMetadata {

    @SerializedName("player_import_code")
    private String playerImportCode;

    public OfferMetadata() {
        super();
    }

    public String getPlayerImportCode() {
        return playerImportCode;
    }

    @Override
    public String toString() {
        return "OfferMetadata{" +
                "playerImportCode='" + playerImportCode + '\'' +
                '}';
    }
}
