/*
 * Wraps a single Match and passes it between Android components as a Parcelable, writing and
 * reading just that one nested Parcelable.
 */
package com.galdezo.goldenmanager.model.response.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.competitions.Match;

public class MatchResponse implements Parcelable {

    private Match match;

    public MatchResponse(){}

    public Match getMatch() {
        return match;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.match, 0);
    }

    private MatchResponse(Parcel in) {
        // Match's class loader lets the parcel resolve the nested Parcelable's class; a null match
        // written by writeToParcel reads back as null.
        this.match = in.readParcelable(Match.class.getClassLoader());
    }

    public static final Parcelable.Creator<MatchResponse> CREATOR = new Parcelable.Creator<MatchResponse>() {
        public MatchResponse createFromParcel(Parcel source) {
            return new MatchResponse(source);
        }

        public MatchResponse[] newArray(int size) {
            return new MatchResponse[size];
        }
    };
}
