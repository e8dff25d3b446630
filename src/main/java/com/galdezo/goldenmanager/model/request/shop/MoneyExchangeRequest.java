/*
 * Wraps one MoneyExchange so Gson can send it under the JSON key money_exchange and so Android can
 * pass the request between components as a Parcelable. The parcel holds only the nested
 * MoneyExchange. writeToParcel writes it, and the private constructor that CREATOR calls reads it
 * back.
 */
package com.galdezo.goldenmanager.model.request.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.shop.MoneyExchange;

public class MoneyExchangeRequest implements Parcelable {

    /* fields */
    @SerializedName("money_exchange")
    private MoneyExchange moneyExchange;

    /* init */
    public MoneyExchangeRequest(MoneyExchange moneyExchange){
        this.moneyExchange = moneyExchange;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.moneyExchange, flags);
    }

    private MoneyExchangeRequest(Parcel in) {
        // Uses MoneyExchange's class loader so the nested Parcelable's class can be found while
        // reading; a null written by writeParcelable reads back as null.
        this.moneyExchange = in.readParcelable(MoneyExchange.class.getClassLoader());
    }

    public static final Parcelable.Creator<MoneyExchangeRequest> CREATOR = new Parcelable.Creator<MoneyExchangeRequest>() {
        public MoneyExchangeRequest createFromParcel(Parcel source) {
            return new MoneyExchangeRequest(source);
        }

        public MoneyExchangeRequest[] newArray(int size) {
            return new MoneyExchangeRequest[size];
        }
    };
}
