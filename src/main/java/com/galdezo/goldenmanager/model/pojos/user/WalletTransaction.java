/*
 * Describes one wallet transaction that Gson parses: its id, the product's sku, type and image,
 * and the money and ingots involved, with read-only getters from Lombok.
 */
package com.galdezo.goldenmanager.model.pojos.user;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class WalletTransaction {

    @SerializedName("id")
    private String id;
    @SerializedName("product_sku")
    private String productIdentifier;
    @SerializedName("money")
    private long money;
    @SerializedName("ingots")
    private long ingots;
    @SerializedName("product_type")
    private String productType;
    @SerializedName("product_image")
    private String productImage;

}
