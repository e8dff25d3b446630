/*
 * Holds one ingot package read from JSON by Gson, plus a store price set later through the setter.
 * Packages sort by position, and that position also decides which flag a package may show and
 * which drawable its image name selects.
 */
package com.galdezo.goldenmanager.store.ingot.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.shop.ProductPack;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class IngotPackage implements ProductPack, Comparable<IngotPackage> {
    @SerializedName("id")
    @Getter
    private String id = "";

    @SerializedName("position")
    @Getter
    private int position = 0;

    @SerializedName("sku")
    @Getter
    private String sku = "";

    @SerializedName("image")
    @Getter
    private String image = "";

    @SerializedName("best_value")
    @Getter
    private boolean bestValue;

    @SerializedName("currency")
    @Getter
    private String currency;

    @SerializedName("free_offer")
    @Getter
    private boolean freeOffer;

    @SerializedName("ingots")
    @Getter
    private int ingots;

    @SerializedName("savings")
    @Getter
    private int savings;

    @SerializedName("mobile_offer")
    @Getter
    private boolean mobileOffer;

    @SerializedName("most_popular")
    @Getter
    private boolean mostPopular;

    /**
     * transient makes Gson skip this field, so price stays null until setPrice is called.
     */
    @Getter
    @Setter
    private transient String price;

    /**
     * Ascending position order: a package at position 1 sorts before one at position 3.
     */
    @Override
    public int compareTo(IngotPackage another) {
        return Integer.compare(this.position, another.getPosition());
    }

    /**
     * A flag is returned only for the matching slot: bestValue at position 1 gives BEST_VALUE,
     * mostPopular at position 2 gives MOST_POPULAR. For example, bestValue at position 3 gives
     * null.
     */
    public GlobalHelper.IngotPackFlag getPackFlag() {
        return (bestValue && position == 1) ?
                GlobalHelper.IngotPackFlag.BEST_VALUE :
                (mostPopular && position == 2) ?
                        GlobalHelper.IngotPackFlag.MOST_POPULAR : null;
    }

    /**
     * Maps the image name to a drawable in reverse order, so "pack_ingots_store_1" gives drawable
     * 6 and "pack_ingots_store_5" gives drawable 2. An empty or unmatched name keeps the
     * pack_ingots_store_1 default.
     */
    public int getImageResId() {
        int iconId = R.drawable.pack_ingots_store_1;

        if (!TextUtils.isEmpty(image)) {
            switch (image) {
                case "pack_ingots_store_1":
                    iconId = R.drawable.pack_ingots_store_6;
                    break;
                case "pack_ingots_store_2":
                    iconId = R.drawable.pack_ingots_store_5;
                    break;
                case "pack_ingots_store_3":
                    iconId = R.drawable.pack_ingots_store_4;
                    break;
                case "pack_ingots_store_4":
                    iconId = R.drawable.pack_ingots_store_3;
                    break;
                case "pack_ingots_store_5":
                    iconId = R.drawable.pack_ingots_store_2;
                    break;
            }
        }

        return iconId;
    }
}
