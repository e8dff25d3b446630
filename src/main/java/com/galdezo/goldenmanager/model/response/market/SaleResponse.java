/*
 * Bundles one PlayerSale, one PlayerPurchase and lists of squads and wallets, with
 * Lombok-generated getters and toString and Gson names for the two single objects. Unlike the
 * Java-serialized lists in the other market responses, these lists go through the Parcel as typed
 * lists built with the Squad and Wallet CREATORs.
 */
package com.galdezo.goldenmanager.model.response.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.lineup.model.Squad;
import com.galdezo.goldenmanager.model.pojos.market.PlayerPurchase;
import com.galdezo.goldenmanager.model.pojos.market.PlayerSale;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter @ToString
public class SaleResponse implements Parcelable {

  @SerializedName("player_sale") private PlayerSale playerSale;
  @SerializedName("player_purchase") private PlayerPurchase playerPurchase;
  private ArrayList<Squad> squads = new ArrayList<>();
  private ArrayList<Wallet> wallets = new ArrayList<>();

  public SaleResponse() {
  }

  protected SaleResponse(Parcel in) {
    playerSale = in.readParcelable(PlayerSale.class.getClassLoader());
    playerPurchase = in.readParcelable(PlayerPurchase.class.getClassLoader());
    // createTypedArrayList builds a new list from the parcel, or returns null when a null list was
    // written, so the empty defaults are replaced in both cases.
    squads = in.createTypedArrayList(Squad.CREATOR);
    wallets = in.createTypedArrayList(Wallet.CREATOR);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The write order (playerSale, playerPurchase, squads, wallets) must match the reads in the
    // Parcel constructor exactly.
    dest.writeParcelable(playerSale, 0);
    dest.writeParcelable(playerPurchase, 0);
    dest.writeTypedList(squads);
    dest.writeTypedList(wallets);
  }

  public static final Creator<SaleResponse> CREATOR = new Creator<SaleResponse>() {
    @Override public SaleResponse createFromParcel(Parcel in) {
      return new SaleResponse(in);
    }

    @Override public SaleResponse[] newArray(int size) {
      return new SaleResponse[size];
    }
  };
}
