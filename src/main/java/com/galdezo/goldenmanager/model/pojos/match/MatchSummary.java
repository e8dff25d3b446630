/*
 * Carries one match's summary (the two team ids, the match id, each side's role, stadium,
 * competition, per-team stats and a simulated flag) and lets it cross Android component boundaries
 * as a Parcelable. writeToParcel puts the fields into a Parcel in a fixed order, and CREATOR hands
 * that Parcel to the private constructor, which reads them back in the same order. The two stats
 * objects are nested MatchSummaryTeamStats Parcelables, and those in turn carry the goal, card and
 * injury lists. Only the stats have getters here.
 */
package com.galdezo.goldenmanager.model.pojos.match;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchSummary implements Parcelable {

    private String id;
    private long home_team_id;
    private long away_team_id;
    private String match_id;
    private String home_team_role;
    private String away_team_role;
    private String stadium;
    private String competition;
    private MatchSummaryTeamStats home_stats;
    private MatchSummaryTeamStats away_stats;
    private boolean is_simulated;
    /**
     * Leaves every field at its Java default: null strings and stats, zero ids and a false flag.
     */
    public MatchSummary() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (a string, two longs, five strings, two
     * Parcelables, one byte). Reordering either side without the other shifts every later read
     * onto the wrong bytes.
     */
    private MatchSummary(Parcel in) {
        id = in.readString();
        home_team_id = in.readLong();
        away_team_id = in.readLong();
        match_id = in.readString();
        home_team_role = in.readString();
        away_team_role = in.readString();
        stadium = in.readString();
        competition = in.readString();
        // The stats class's loader lets the Parcel resolve MatchSummaryTeamStats when it rebuilds
        // the nested object.
        home_stats = in.readParcelable(MatchSummaryTeamStats.class.getClassLoader());
        away_stats = in.readParcelable(MatchSummaryTeamStats.class.getClassLoader());
        // The flag travels as one byte. For example, true is written as 1 and 1 != 0 reads back
        // true, and any nonzero byte counts as true.
        is_simulated = in.readByte() != 0;
    }

    public static final Creator<MatchSummary> CREATOR = new Creator<MatchSummary>() {
        @Override
        public MatchSummary createFromParcel(Parcel in) {
            return new MatchSummary(in);
        }

        @Override
        public MatchSummary[] newArray(int size) {
            return new MatchSummary[size];
        }
    };

    public MatchSummaryTeamStats getHome_stats() {
        return home_stats;
    }

    public MatchSummaryTeamStats getAway_stats() {
        return away_stats;
    }

    @Override
    public String toString() {
        return "MatchSummary{" +
                "id='" + id + '\'' +
                ", home_team_id=" + home_team_id +
                ", away_team_id=" + away_team_id +
                ", match_id='" + match_id + '\'' +
                ", home_team_role='" + home_team_role + '\'' +
                ", away_team_role='" + away_team_role + '\'' +
                ", stadium='" + stadium + '\'' +
                ", competition='" + competition + '\'' +
                ", home_stats=" + home_stats +
                ", away_stats=" + away_stats +
                ", is_simulated=" + is_simulated +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(home_team_id);
        dest.writeLong(away_team_id);
        dest.writeString(match_id);
        dest.writeString(home_team_role);
        dest.writeString(away_team_role);
        dest.writeString(stadium);
        dest.writeString(competition);
        // The nested stats go before the flag byte to match the constructor's read order.
        dest.writeParcelable(home_stats, 0);
        dest.writeParcelable(away_stats, 0);
        dest.writeByte((byte) (is_simulated ? 1 : 0));
    }
}
