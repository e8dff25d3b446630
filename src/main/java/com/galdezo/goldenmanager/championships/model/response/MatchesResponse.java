/*
 * Holds a list of Match objects and carries it between Android components as a Parcelable; the
 * whole list is written and read back as one Serializable value, so the parcel holds a single
 * field.
 */
package com.galdezo.goldenmanager.championships.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.model.pojo.Match;

import java.util.ArrayList;

public class MatchesResponse implements Parcelable {

    ArrayList<Match> matches = new ArrayList<>();

    public MatchesResponse() {
    }

    public MatchesResponse(Parcel in) {
        this.matches = (ArrayList<Match>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay the only value written, to match the single read in the Parcel
        // constructor.
        dest.writeSerializable(this.matches);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public MatchesResponse createFromParcel(Parcel source) {
            return new MatchesResponse(source);
        }

        public MatchesResponse[] newArray(int size) {
            return new MatchesResponse[size];
        }
    };
}
