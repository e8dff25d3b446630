/*
 * Holds one match's summary. Gson fills it from JSON, using the @SerializedName keys or the field
 * names where there is none, and it is passed between Android components as a Parcelable. Lombok
 * generates the getters and toString, and the class has no setters. Home and away figures sit in
 * two nested MatchSummaryTeamStats objects that are parcelled inside this one. writeToParcel and
 * the Parcel constructor must therefore list the same fields in the same order and with the same
 * types.
 */
package com.galdezo.goldenmanager.match_summary.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class MatchSummary implements Parcelable {

    private String id;

    @SerializedName("home_team_id")
    private long homeTeamId;

    @SerializedName("away_team_id")
    private long awayTeamId;

    @SerializedName("match_id")
    private String matchId;

    @SerializedName("home_team_role")
    private String homeTeamRole;

    @SerializedName("away_team_role")
    private String awayTeamRole;

    private String stadium;

    private String competition;

    @SerializedName("home_stats")
    private MatchSummaryTeamStats homeStats;

    @SerializedName("away_stats")
    private MatchSummaryTeamStats awayStats;

    @SerializedName("is_simulated")
    private boolean simulated;

    @SerializedName("man_of_the_match_id")
    private String manOfTheMatchId;

    public MatchSummary() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.homeTeamId);
        dest.writeLong(this.awayTeamId);
        dest.writeString(this.matchId);
        dest.writeString(this.homeTeamRole);
        dest.writeString(this.awayTeamRole);
        dest.writeString(this.stadium);
        dest.writeString(this.competition);
        // writeParcelable stores the stats object's class name ahead of its fields, which is why
        // the reader passes a class loader that can resolve MatchSummaryTeamStats.
        dest.writeParcelable(this.homeStats, 0);
        dest.writeParcelable(this.awayStats, 0);
        // The boolean travels as a single byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.simulated ? (byte) 1 : (byte) 0);
        dest.writeString(this.manOfTheMatchId);
    }

    /**
     * Reads must follow the exact write order. Swapping two reads of the same type, such as
     * homeTeamId and awayTeamId, would not fail; it would silently exchange their values.
     */
    protected MatchSummary(Parcel in) {
        this.id = in.readString();
        this.homeTeamId = in.readLong();
        this.awayTeamId = in.readLong();
        this.matchId = in.readString();
        this.homeTeamRole = in.readString();
        this.awayTeamRole = in.readString();
        this.stadium = in.readString();
        this.competition = in.readString();
        this.homeStats = in.readParcelable(MatchSummaryTeamStats.class.getClassLoader());
        this.awayStats = in.readParcelable(MatchSummaryTeamStats.class.getClassLoader());
        this.simulated = in.readByte() != 0;
        this.manOfTheMatchId = in.readString();
    }

    public static final Parcelable.Creator<MatchSummary> CREATOR = new Parcelable.Creator<MatchSummary>() {
        @Override
        public MatchSummary createFromParcel(Parcel source) {
            return new MatchSummary(source);
        }

        @Override
        public MatchSummary[] newArray(int size) {
            return new MatchSummary[size];
        }
    };
}
