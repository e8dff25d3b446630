/*
 * Holds one offer as Gson parses it, with @SerializedName mapping snake_case keys such as end_time
 * and image_url onto fields. Fields start as empty strings or zero, so keys missing from the
 * payload keep those defaults instead of becoming null; offerMetadata alone has no default. The
 * getters feed OffersRenderer, which also writes back a computed countdownTime before it starts a
 * countdown for the row.
 */
package com.galdezo.goldenmanager.offers.model;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.shop.ProductPack;
import com.zendesk.util.StringUtils;

/**
 * Model POJO representing an offer
 */
public class Offer implements ProductPack {

    /**
     * Compared without regard to case against a fixed pack id in isWelcomePack.
     */
    private String id = "";
    private String type = "";
    private int position = 0;
    @SerializedName("SKU")
    private String sku = "";
    @SerializedName("image_url")
    private String imageUrl = "";
    @SerializedName("big_image_url")
    private String bigImageUrl = "";
    /**
     * Treated as seconds by the renderer, which multiplies it by 1000 before comparing it with
     * server time.
     */
    @SerializedName("end_time")
    private long endTime = 0;
    @SerializedName("hard_currency")
    private long hardCurrency = 0;
    @SerializedName("soft_currency")
    private int softCurrency = 0;
    @SerializedName("price")
    private String price = "";
    @SerializedName("metadata")
    private OfferMetadata offerMetadata;

    /**
     * Filled in by OffersRenderer with the milliseconds left until endTime when the row is bound,
     * and used as that row's timer length; it stays 0 until then.
     */
    private long countdownTime = 0;

    public Offer() {
        super();
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "Offer(id=" + getId() + ", type=" + getType() + ", position=" + getPosition() + ", sku=" + getSku() + ", imageUrl=" + getImageUrl() + ", bigImageUrl=" + getBigImageUrl() + ", endTime=" + getEndTime() + ", hardCurrency=" + getHardCurrency() + ", softCurrency=" + getSoftCurrency() + ", price=" + getPrice() + ", offerMetadata=" + getOfferMetadata() + ", countdownTime=" + getCountdownTime() + ")";
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String getSku() {
        return sku;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getHardCurrency() {
        return hardCurrency;
    }

    public int getSoftCurrency() {
        return softCurrency;
    }

    public String getPrice() {
        return price;
    }

    public OfferMetadata getOfferMetadata() {
        return offerMetadata;
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    /**
     * Case is ignored, so WELCOME_PACK_400 also matches; a null id gives false because the
     * comparison is made on the literal.
     */
    public boolean isWelcomePack() {
        return "welcome_pack_400".equalsIgnoreCase(id);
    }

    /**
     * False both when the metadata block is missing and when it carries no player import code.
     */
    public boolean isBundleOffer() {
        return offerMetadata != null && !StringUtils.isEmpty(offerMetadata.getPlayerImportCode());
    }
}
