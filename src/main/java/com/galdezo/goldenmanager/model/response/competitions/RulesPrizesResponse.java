/*
 * Holds a list of prize rules, exposed by getPrizes and passed between Android components as a
 * Parcelable that stores the whole list as one Serializable value.
 */
package com.galdezo.goldenmanager.model.response.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.competitions.RulesPrizes;

import java.util.ArrayList;

public class RulesPrizesResponse implements Parcelable {
    ArrayList<RulesPrizes> prizes = new ArrayList<>();


    public RulesPrizesResponse() {
    }

    public RulesPrizesResponse(Parcel in) {
        // The value written by writeToParcel is cast to the prize list without a type check; a
        // null written there gives a null list here, replacing the empty default.
        this.prizes = (ArrayList<RulesPrizes>) in.readSerializable();
    }

    public ArrayList<RulesPrizes> getPrizes() {
        return prizes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.prizes);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public RulesPrizesResponse createFromParcel(Parcel source) {
            return new RulesPrizesResponse(source);
        }

        public RulesPrizesResponse[] newArray(int size) {
            return new RulesPrizesResponse[size];
        }
    };
}
