/*
 * Holds the coin packs that Gson reads from the coins_packages key and parcels them element by
 * element with CoinPack.CREATOR.
 */
package com.galdezo.goldenmanager.model.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.shop.CoinPack;

import java.util.ArrayList;

public class CoinPacksResponse implements Parcelable {

    @SerializedName("coins_packages")
    private ArrayList<CoinPack> coinPacks = new ArrayList<>();

    public CoinPacksResponse() {
    }

    /**
     * readTypedList fills the list already made by the field initializer instead of replacing it,
     * so the field stays non-null after unparceling. It must read exactly what writeTypedList
     * wrote.
     */
    private CoinPacksResponse(Parcel in) {
        in.readTypedList(coinPacks, CoinPack.CREATOR);
    }

    public static final Creator<CoinPacksResponse> CREATOR = new Creator<CoinPacksResponse>() {
        @Override
        public CoinPacksResponse createFromParcel(Parcel in) {
            return new CoinPacksResponse(in);
        }

        @Override
        public CoinPacksResponse[] newArray(int size) {
            return new CoinPacksResponse[size];
        }
    };

    public ArrayList<CoinPack> getCoinPacks() {
        return coinPacks;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.coinPacks);
    }

}
