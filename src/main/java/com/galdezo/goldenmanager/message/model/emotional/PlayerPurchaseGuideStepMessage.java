/*
 * Guide-step variant of the player-purchase message. It is built like its parent, then replaces
 * its metadata with an empty MessageMetadata, and it yields a
 * PlayerPurchaseGuideStepEmotionalPresenter so closing the dialog leads to auctions. It adds no
 * fields of its own to the parcel, but its own CREATOR means unparcelling yields this subclass and
 * not the parent.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.message.model.MessageMetadata;
import com.galdezo.goldenmanager.model.pojos.market.Player;

import lombok.ToString;

@ToString
public class PlayerPurchaseGuideStepMessage extends PlayerPurchaseMessage {

    public static final Parcelable.Creator<PlayerPurchaseGuideStepMessage> CREATOR =
            new Parcelable.Creator<PlayerPurchaseGuideStepMessage>() {
                public PlayerPurchaseGuideStepMessage createFromParcel(Parcel source) {
                    return new PlayerPurchaseGuideStepMessage(source);
                }

                public PlayerPurchaseGuideStepMessage[] newArray(int size) {
                    return new PlayerPurchaseGuideStepMessage[size];
                }
            };


    public PlayerPurchaseGuideStepMessage(Context context, Player player) {
        super(context, player);
        // Set after the parent constructor, so it replaces any metadata that setEmotionalData set
        // there.
        setMetadata(new MessageMetadata());
    }

    @Override
    public EmotionalPresenter getPresenter(EmotionalView emotionalView,
                                           MobileAnalyticsManager amazonAnalyticsManager) {
        // The view must implement PlayerPurchaseEmotionalView or the cast throws.
        return new PlayerPurchaseGuideStepEmotionalPresenter(this, (PlayerPurchaseEmotionalView) emotionalView, amazonAnalyticsManager);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public PlayerPurchaseGuideStepMessage(Parcel in) {
        super(in);
    }
}
