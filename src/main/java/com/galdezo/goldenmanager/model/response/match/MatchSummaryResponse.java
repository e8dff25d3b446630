/*
 * Wraps one MatchSummary that Gson reads from the match_summary key and carries it through a
 * Parcel as a nested parcelable. Fields are written in writeToParcel and rebuilt by the private
 * constructor that CREATOR calls.
 */
package com.galdezo.goldenmanager.model.response.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.match_summary.model.pojo.MatchSummary;

public class MatchSummaryResponse implements Parcelable {
    @Override
    public String toString() {
        return "MatchSummaryResponse(matchSummary=" + getMatchSummary() + ")";
    }

    @SerializedName("match_summary")
    private MatchSummary matchSummary;


    public MatchSummaryResponse() {
    }

    public MatchSummary getMatchSummary() {
        return matchSummary;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.matchSummary, 0);
    }

    /**
     * Passes MatchSummary's class loader so the Parcel can locate that class's CREATOR when the
     * object is unpacked in another component.
     */
    private MatchSummaryResponse(Parcel in) {
        this.matchSummary = in.readParcelable(MatchSummary.class.getClassLoader());
    }

    public static final Creator<MatchSummaryResponse> CREATOR = new Creator<MatchSummaryResponse>() {
        public MatchSummaryResponse createFromParcel(Parcel source) {
            return new MatchSummaryResponse(source);
        }

        public MatchSummaryResponse[] newArray(int size) {
            return new MatchSummaryResponse[size];
        }
    };
}
