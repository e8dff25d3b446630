/*
 * Holds the list of BalanceItems for a finance summary and passes it through Android parcels.
 * Instead of a typed list, the whole ArrayList goes through Java serialization. writeToParcel
 * calls writeSerializable, and the private constructor casts the result of readSerializable back
 * to the list type.
 */
package com.galdezo.goldenmanager.model.response.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.finances.BalanceItem;

import java.util.ArrayList;

public class FinanceSummaryResponse implements Parcelable {

    ArrayList<BalanceItem> balance_items = new ArrayList<>();

    public FinanceSummaryResponse () {

    }

    private FinanceSummaryResponse(Parcel in) {
        balance_items = (ArrayList<BalanceItem>) in.readSerializable();
    }

    public static final Creator<FinanceSummaryResponse> CREATOR = new Creator<FinanceSummaryResponse>() {
        public FinanceSummaryResponse createFromParcel(Parcel source) {
            return new FinanceSummaryResponse(source);
        }
        public FinanceSummaryResponse[] newArray(int size) {
            return new FinanceSummaryResponse[size];
        }
    };

    public ArrayList<BalanceItem> getBalance_items() {
        return balance_items;
    }

    @Override
    public String toString() {
        return "FinanceSummaryResponse{" +
                "balance_items=" + balance_items +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Works only when every BalanceItem is Serializable, since Java serialization writes each
        // element; a null list reads back as null.
        dest.writeSerializable(this.balance_items);
    }
}
