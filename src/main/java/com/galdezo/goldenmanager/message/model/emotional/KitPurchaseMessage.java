/*
 * Emotional message sent when a kit is bought. It holds the Kit, makes a
 * KitPurchaseEmotionalPresenter and a KitPurchaseMessageFragment for itself, and goes through a
 * Parcel with the base fields first and the kit after.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.kits.model.pojo.Kit;
import com.galdezo.goldenmanager.message.fragment.emotional.EmotionalMessageFragment;
import com.galdezo.goldenmanager.message.fragment.emotional.KitPurchaseMessageFragment;
import com.galdezo.goldenmanager.message.model.Emotional;

import lombok.Getter;
import lombok.ToString;

@ToString
public class KitPurchaseMessage extends EmotionalMessage implements Parcelable {

    /**
     * Without this creator, unparcelling would not yield a KitPurchaseMessage.
     */
    public static final Parcelable.Creator<KitPurchaseMessage> CREATOR =
            new Parcelable.Creator<KitPurchaseMessage>() {
                public KitPurchaseMessage createFromParcel(Parcel source) {
                    return new KitPurchaseMessage(source);
                }

                public KitPurchaseMessage[] newArray(int size) {
                    return new KitPurchaseMessage[size];
                }
            };

    @Getter
    private Kit kit;

    public KitPurchaseMessage(Context context, Kit kit) {
        super();
        // The emotional type is fixed to KIT_PURCHASE, whatever kit is passed.
        setEmotionalData(context, Emotional.KIT_PURCHASE);
        this.kit = kit;
    }

    @Override
    public EmotionalPresenter getPresenter(EmotionalView emotionalView,
                                           MobileAnalyticsManager amazonAnalyticsManager) {
        // The cast throws ClassCastException unless the view implements KitPurchaseEmotionalView.
        return new KitPurchaseEmotionalPresenter(this,
                (KitPurchaseEmotionalView) emotionalView,
                amazonAnalyticsManager);
    }

    public EmotionalMessageFragment getFragment() {
        return KitPurchaseMessageFragment.newInstance(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order must match the parcel constructor: base fields first, then the kit.
        dest.writeParcelable(this.kit, 0);
    }

    protected KitPurchaseMessage(Parcel in) {
        super(in);
        // Kit's own class loader is needed so the kit can be rebuilt from the parcel.
        this.kit = in.readParcelable(Kit.class.getClassLoader());
    }

}
