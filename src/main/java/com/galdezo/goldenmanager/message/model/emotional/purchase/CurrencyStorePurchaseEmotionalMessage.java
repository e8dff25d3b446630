/*
 * Builds the celebratory message shown after a store purchase of money, ingots or an offer, from a
 * Purchase value. The constructor stores the purchase, copies its id and calls setData, which
 * picks the emotional kind, central image, gold flash tint and title from the purchase type. The
 * money and ingot amounts the message reports are read from the stored purchase, with negatives
 * clamped to zero, and those amounts also choose the fallback image. The message is Parcelable: it
 * writes the base fields and then the purchase, and reads them back in the same order.
 */
package com.galdezo.goldenmanager.message.model.emotional.purchase;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.model.Emotional;
import com.galdezo.goldenmanager.message.model.emotional.EmotionalMessage;
import com.galdezo.goldenmanager.message.model.emotional.PresentableScreenPriority;
import com.galdezo.goldenmanager.util.Utils;

import lombok.Getter;
import lombok.ToString;

@ToString
public class CurrencyStorePurchaseEmotionalMessage extends EmotionalMessage implements Parcelable {

    @Getter private Purchase purchase;

    public CurrencyStorePurchaseEmotionalMessage(Context context, Purchase purchase) {
        // Must be assigned before setData, because the fallback image calls getMoney and
        // getIngots, and those read this field rather than the parameter.
        this.purchase = purchase;
        setId(purchase.getId());
        setData(context, purchase);
    }

    /**
     * The image and title follow the type of the given purchase, but the fallback image still uses
     * the amounts of the stored one.
     */
    public void setData(Context context, Purchase purchase) {
        setEmotionalData(context, Emotional.STORE_PURCHASE);
        setCentralImage(context, purchase);
        setFlashTint(R.color.gold);
        setTitle(context, purchase);
    }

    private void setCentralImage(Context context, Purchase purchase) {
        // Example: a MONEY_PACK with pack "3" looks up the drawable named pack_money_store_big_3.
        // INGOTS_PACK uses the product image id. OFFER and UNKNOWN fall back to a briefcase chosen
        // by the amounts.
        switch (purchase.getType()) {
            case MONEY_PACK:
                setCentralImageResource(getMoneyPackResourceById(context, purchase.getPack()));
                break;
            case OFFER:
            case UNKNOWN:
                setCentralImageResource(getDefaultCentralImage());
                break;
            case INGOTS_PACK:
                setCentralImageResource(getIngotPackResourceById(purchase.getProductImage()));
                break;
        }
    }

    private void setTitle(Context context, Purchase purchase) {
        // UNKNOWN has no case here, so that purchase keeps whatever title the base class already
        // holds.
        switch (purchase.getType()) {
            case MONEY_PACK:
                setTitle(context, R.string.alignment_money_purchase_successful);
                break;
            case OFFER:
                setTitle(context, R.string.alignment_offer_purchase_successful);
                break;
            case INGOTS_PACK:
                setTitle(context, R.string.alignment_ingots_purchase_successful);
                break;
        }
    }

    /**
     * Maps the six store image ids onto the big drawables in reverse order, so pack_ingots_store_2
     * gives big_5. A null, empty or unlisted id keeps big_1.
     */
    private int getIngotPackResourceById(String imageId) {
        int resourceId = R.drawable.pack_ingots_store_big_1;
        if(!TextUtils.isEmpty(imageId)) {
            switch (imageId) {
                case "pack_ingots_store_1":
                    resourceId = R.drawable.pack_ingots_store_big_6;
                    break;
                case "pack_ingots_store_2":
                    resourceId = R.drawable.pack_ingots_store_big_5;
                    break;
                case "pack_ingots_store_3":
                    resourceId = R.drawable.pack_ingots_store_big_4;
                    break;
                case "pack_ingots_store_4":
                    resourceId = R.drawable.pack_ingots_store_big_3;
                    break;
                case "pack_ingots_store_5":
                    resourceId = R.drawable.pack_ingots_store_big_2;
                    break;
                case "pack_ingots_store_6":
                    resourceId = R.drawable.pack_ingots_store_big_1;
                    break;
            }
        }
        return resourceId;
    }

    private int getMoneyPackResourceById(Context ctx, String packId) {
        return Utils.getResourceByName(ctx, "drawable", "pack_money_store_big_" + packId);
    }

    /**
     * Example: money 500 with ingots 0 gives the money briefcase, and both positive gives the
     * opened briefcase. Neither positive leaves 0, which is not a valid resource id.
     */
    private int getDefaultCentralImage() {
        int centralImageId = 0;
        if (getMoney() > 0 && getIngots() > 0) {
            centralImageId = R.drawable.claim_briefcase_opened;
        } else if (getIngots() > 0) {
            centralImageId = R.drawable.claim_briefcase_ingots;
        } else if (getMoney() > 0) {
            centralImageId = R.drawable.claim_briefcase_money;
        }
        return centralImageId;
    }

    @Override
    public String getMessageIdToMarkAsRead() {
        return null;
    }

    @Override
    public int getPriority() {
        return PresentableScreenPriority.PURCHASE;
    }

    @Override
    public long getMoney() {
        // Negative purchase amounts are reported as 0, so neither callers nor the fallback image
        // ever see a negative value.
        return purchase.getMoney() > 0 ? purchase.getMoney() : 0L;
    }

    @Override
    public long getIngots() {
        return purchase.getIngots() > 0 ? purchase.getIngots() : 0L;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: base fields first, then the purchase.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.purchase, flags);
    }

    protected CurrencyStorePurchaseEmotionalMessage(Parcel in) {
        super(in);
        // Uses Purchase's class loader so the nested Parcelable can be instantiated while
        // unparcelling.
        this.purchase = in.readParcelable(Purchase.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract requires this field to recreate instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<CurrencyStorePurchaseEmotionalMessage> CREATOR = new Parcelable.Creator<CurrencyStorePurchaseEmotionalMessage>() {
        @Override
        public CurrencyStorePurchaseEmotionalMessage createFromParcel(Parcel source) {
            return new CurrencyStorePurchaseEmotionalMessage(source);
        }

        @Override
        public CurrencyStorePurchaseEmotionalMessage[] newArray(int size) {
            return new CurrencyStorePurchaseEmotionalMessage[size];
        }
    };
}
