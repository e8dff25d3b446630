/*
 * Holds one PlayerPurchase and a list of wallets. Only the wallets have a getter, while the
 * purchase is visible through toString and the parcel. The parcel carries the purchase first, then
 * the wallets.
 */
package com.galdezo.goldenmanager.model.response.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.PlayerPurchase;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

public class PlayerDirectPurchaseResponse implements Parcelable {

  private PlayerPurchase player_purchase;
  /**
   * Starts empty, so getWallets returns an empty list rather than null on a response made by the
   * no-arg constructor.
   */
  private ArrayList<Wallet> wallets = new ArrayList<>();

  public PlayerDirectPurchaseResponse() {
  }

  @Override public String toString() {
    return "PlayerDirectPurchaseResponse{"
        + "player_purchase="
        + player_purchase
        + ", wallets="
        + wallets
        + '}';
  }

  public ArrayList<Wallet> getWallets() {
    return wallets;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // A null purchase is written as a null marker and read back as null.
    dest.writeParcelable(this.player_purchase, 0);
    // The wallets list is Java-serialized, so each Wallet must be Serializable.
    dest.writeSerializable(this.wallets);
  }

  private PlayerDirectPurchaseResponse(Parcel in) {
    // The PlayerPurchase class loader lets the parcel resolve the purchase's CREATOR from the
    // written class name.
    this.player_purchase =
        in.readParcelable(PlayerPurchase.class.getClassLoader());
    this.wallets = (ArrayList<Wallet>) in.readSerializable();
  }

  public static Parcelable.Creator<PlayerDirectPurchaseResponse> CREATOR =
      new Parcelable.Creator<PlayerDirectPurchaseResponse>() {
        @Override public PlayerDirectPurchaseResponse createFromParcel(Parcel source) {
          return new PlayerDirectPurchaseResponse(source);
        }

        @Override public PlayerDirectPurchaseResponse[] newArray(int size) {
          return new PlayerDirectPurchaseResponse[size];
        }
      };
}
