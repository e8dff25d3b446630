/*
 * Records a goal as a minute string and a player name, and carries it through a Parcel for the
 * goals list of MatchSummaryTeamStats. writeToParcel writes minute and then player_name, and the
 * private constructor reached through CREATOR reads them back in that order. Swapping either side
 * would exchange the two values without any error.
 */
package com.galdezo.goldenmanager.model.pojos.match;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchSummaryGoal implements Parcelable {

    private String minute;
    private String player_name;

    public MatchSummaryGoal() {
    }

    private MatchSummaryGoal(Parcel in) {
        minute = in.readString();
        player_name = in.readString();
    }

    public static final Creator<MatchSummaryGoal> CREATOR = new Creator<MatchSummaryGoal>() {
        @Override
        public MatchSummaryGoal createFromParcel(Parcel in) {
            return new MatchSummaryGoal(in);
        }

        @Override
        public MatchSummaryGoal[] newArray(int size) {
            return new MatchSummaryGoal[size];
        }
    };

    @Override
    public String toString() {
        return "MatchSummaryGoal{" +
                "minute='" + minute + '\'' +
                ", player_name='" + player_name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(minute);
        dest.writeString(player_name);
    }
}
