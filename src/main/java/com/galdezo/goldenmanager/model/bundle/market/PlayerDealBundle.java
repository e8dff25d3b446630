/*
 * Pairs a player deal with its player so both can be handed between Android components as one
 * Parcelable; setters fill it, and the parcel methods copy both objects.
 */
package com.galdezo.goldenmanager.model.bundle.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.market.PlayerDeal;

public class PlayerDealBundle implements Parcelable {
    private PlayerDeal deal;
    private Player player;

    public PlayerDeal getDeal() {
        return deal;
    }

    public void setDeal(PlayerDeal deal) {
        this.deal = deal;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // deal is written before player, and the parcel constructor reads them in that order;
        // writeParcelable also records a null value.
        dest.writeParcelable(deal, 0);
        dest.writeParcelable(player, 0);
    }

    public PlayerDealBundle() {
    }

    protected PlayerDealBundle(Parcel in) {
        // The class loaders of PlayerDeal and Player let readParcelable find each type's creator.
        this.deal = in.readParcelable(PlayerDeal.class.getClassLoader());
        this.player = in.readParcelable(Player.class.getClassLoader());
    }

    public static final Creator<PlayerDealBundle> CREATOR = new Creator<PlayerDealBundle>() {
        public PlayerDealBundle createFromParcel(Parcel source) {
            return new PlayerDealBundle(source);
        }

        public PlayerDealBundle[] newArray(int size) {
            return new PlayerDealBundle[size];
        }
    };
}
