/*
 * Records an injury as a minute string and the injured player's name, parceled for the injuries
 * list of MatchSummaryTeamStats.
 */
package com.galdezo.goldenmanager.model.pojos.match;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchSummaryInjury implements Parcelable {

    private String minute;
    private String player_name;

    public MatchSummaryInjury() {
    }

    /**
     * Both strings come back in the order writeToParcel wrote them, minute first. Because both are
     * strings, a mismatched order would not fail; it would silently swap the values.
     */
    private MatchSummaryInjury(Parcel in) {
        minute = in.readString();
        player_name = in.readString();
    }

    public static final Creator<MatchSummaryInjury> CREATOR = new Creator<MatchSummaryInjury>() {
        @Override
        public MatchSummaryInjury createFromParcel(Parcel in) {
            return new MatchSummaryInjury(in);
        }

        @Override
        public MatchSummaryInjury[] newArray(int size) {
            return new MatchSummaryInjury[size];
        }
    };

    @Override
    public String toString() {
        return "MatchSummaryInjury{" +
                "minute='" + minute + '\'' +
                ", player_name='" + player_name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(minute);
        dest.writeString(player_name);
    }
}
