/*
 * Emotional message sent when a player is bought. Its emotional tier comes from the player's
 * level, and its text is the tier's message string filled in with the player's public name. It
 * makes the player presenter and fragment, and goes through a Parcel with the base fields first
 * and the player after.
 */
package com.galdezo.goldenmanager.message.model.emotional;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.galdezo.goldenmanager.message.fragment.emotional.EmotionalMessageFragment;
import com.galdezo.goldenmanager.message.fragment.emotional.PlayerPurchaseMessageFragment;
import com.galdezo.goldenmanager.message.model.Emotional;
import com.galdezo.goldenmanager.model.pojos.market.Player;

import lombok.Getter;
import lombok.ToString;

@ToString
public class PlayerPurchaseMessage extends EmotionalMessage implements Parcelable {

    public static final Parcelable.Creator<PlayerPurchaseMessage> CREATOR =
            new Parcelable.Creator<PlayerPurchaseMessage>() {
                public PlayerPurchaseMessage createFromParcel(Parcel source) {
                    return new PlayerPurchaseMessage(source);
                }

                public PlayerPurchaseMessage[] newArray(int size) {
                    return new PlayerPurchaseMessage[size];
                }
            };


    @Getter
    private Player player;


    public PlayerPurchaseMessage(Context context, Player player) {
        super();
        // Must be assigned before setEmotionalData, which reads the player's level and name;
        // swapping the two lines gives a NullPointerException.
        this.player = player;
        setEmotionalData(context);
    }

    public void setEmotionalData(Context context) {
        int level = player.getLevel();
        Emotional emotional;
        // Level bands: below 60 is unstarred, 60 to 69 bronze, 70 to 79 silver, 80 and up gold.
        // For example, 69 gives bronze and 70 gives silver.
        if (level < 60) {
            emotional = Emotional.PlAYER_PURCHASE_UNSTARRED;

        } else if (level < 70) {
            emotional = Emotional.PlAYER_PURCHASE_BRONZE;

        } else if (level < 80) {
            emotional = Emotional.PlAYER_PURCHASE_SILVER;

        } else {
            emotional = Emotional.PlAYER_PURCHASE_GOLD;
        }

        super.setEmotionalData(context, emotional);

        // emotional.message is a string resource used as a format, with the public name as its
        // only argument; setMessage comes after the base call so this text is the one that stays.
        SpannableString msg = new SpannableString(context.getResources().getString(emotional.message, player.getPublicName()));
        setMessage(msg);
    }


    @Override
    public EmotionalPresenter getPresenter(EmotionalView emotionalView, MobileAnalyticsManager amazonAnalyticsManager) {
        return new PlayerPurchaseEmotionalPresenter(this, (PlayerPurchaseEmotionalView) emotionalView, amazonAnalyticsManager);
    }

    @Override
    public EmotionalMessageFragment getFragment() {
        return PlayerPurchaseMessageFragment.newInstance(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Same order as the parcel constructor reads: base fields, then the player.
        dest.writeParcelable(this.player, 0);
    }

    public PlayerPurchaseMessage(Parcel in) {
        super(in);
        this.player = in.readParcelable(Player.class.getClassLoader());
    }
}
