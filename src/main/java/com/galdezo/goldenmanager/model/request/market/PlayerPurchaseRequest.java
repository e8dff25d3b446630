/*
 * Holds a PlayerDirectPurchase for a direct player buy. The value is filled through a setter,
 * since the no-argument constructor leaves it null. The Parcelable methods move that single nested
 * object, and toString shows it for logging or debugging. The CREATOR is declared after the
 * methods, but it plays the same role as in the other request classes.
 */
package com.galdezo.goldenmanager.model.request.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.PlayerDirectPurchase;

public class PlayerPurchaseRequest implements Parcelable {

    private PlayerDirectPurchase player_purchase;

    @Override
    public String toString() {
        // String concatenation calls player_purchase's own toString. A null value prints as "null"
        // instead of throwing.
        return "PlayerPurchaseRequest{" +
                "player_purchase=" + player_purchase +
                '}';
    }

    public void setPlayer_purchase(PlayerDirectPurchase player_purchase) {
        this.player_purchase = player_purchase;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the purchase. A null purchase is written as a null entry and reads back as
        // null.
        dest.writeParcelable(this.player_purchase, 0);
    }

    public PlayerPurchaseRequest() {
    }

    private PlayerPurchaseRequest(Parcel in) {
        // Uses PlayerDirectPurchase's class loader so its CREATOR can be found.
        this.player_purchase = in.readParcelable(PlayerDirectPurchase.class.getClassLoader());
    }

    public static Creator<PlayerPurchaseRequest> CREATOR = new Creator<PlayerPurchaseRequest>() {
        @Override
        public PlayerPurchaseRequest createFromParcel(Parcel source) {
            return new PlayerPurchaseRequest(source);
        }

        @Override
        public PlayerPurchaseRequest[] newArray(int size) {
            return new PlayerPurchaseRequest[size];
        }
    };
}
