/*
 * Pairs a player id with a numeric score, filled by Gson from "player_id" and "score" and
 * parcelled as an int followed by a double.
 */
package com.galdezo.goldenmanager.match_summary.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class MatchSummaryPlayerPerformance implements Parcelable {

    /**
     * Unlike the long ids in the other match summary models, this id is an int. The parcel stores
     * it with writeInt, and Gson cannot place a JSON id beyond the int range in this field.
     */
    @SerializedName("player_id")
    private int playerId;

    private double score;

    public MatchSummaryPlayerPerformance() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.playerId);
        dest.writeDouble(this.score);
    }

    protected MatchSummaryPlayerPerformance(Parcel in) {
        this.playerId = in.readInt();
        this.score = in.readDouble();
    }

    public static final Parcelable.Creator<MatchSummaryPlayerPerformance> CREATOR = new Parcelable.Creator<MatchSummaryPlayerPerformance>() {
        @Override
        public MatchSummaryPlayerPerformance createFromParcel(Parcel source) {
            return new MatchSummaryPlayerPerformance(source);
        }

        @Override
        public MatchSummaryPlayerPerformance[] newArray(int size) {
            return new MatchSummaryPlayerPerformance[size];
        }
    };
}
