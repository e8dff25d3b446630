/*
 * Holds the one Match that Gson reads from the "quick_match" key and lets it pass between Android
 * components as a Parcelable. CREATOR rebuilds instances through the Parcel constructor, which
 * must read exactly what writeToParcel writes.
 */
package com.galdezo.goldenmanager.championships.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.championships.model.pojo.Match;

import lombok.Getter;
import lombok.ToString;

@ToString
public class QuickMatchResponse implements Parcelable {

    public static final Creator<QuickMatchResponse> CREATOR = new Creator<QuickMatchResponse>() {
        @Override
        public QuickMatchResponse createFromParcel(Parcel in) {
            return new QuickMatchResponse(in);
        }

        @Override
        public QuickMatchResponse[] newArray(int size) {
            return new QuickMatchResponse[size];
        }
    };

    @Getter
    @SerializedName("quick_match")
    private Match quickMatch;

    public QuickMatchResponse(){}

    protected QuickMatchResponse(Parcel in) {
        // Reads back the single Parcelable that writeToParcel wrote, using Match's class loader so
        // the nested type can be resolved.
        quickMatch = in.readParcelable(Match.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(quickMatch, 0);
    }
}
