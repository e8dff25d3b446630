/*
 * Holds the payload of one team stats screen, a season total row plus a list of per-player rows,
 * and carries it across Android Parcels. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, total row first and player list second.
 */
package com.galdezo.goldenmanager.team_stats.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@ToString
public class TeamStatsDataBundle implements Parcelable  {

    @Getter private TeamStatsSeasonTotalRowBundle teamStatsSeasonTotalRowBundle;
    /**
     * Starts as an empty list, but the setter stores whatever reference it receives, including
     * null or a list the caller still changes, without copying.
     */
    @Getter private ArrayList<TeamStatsPlayerRowBundle> teamStatsPlayerRowBundles = new ArrayList<>();

    public TeamStatsDataBundle() {
    }

    public void setTeamStatsPlayerRowBundles(ArrayList<TeamStatsPlayerRowBundle> teamStatsPlayerRowBundles) {
        this.teamStatsPlayerRowBundles = teamStatsPlayerRowBundles;
    }

    public void setTeamStatsSeasonTotalRowBundle(TeamStatsSeasonTotalRowBundle teamStatsSeasonTotalRowBundle) {
        this.teamStatsSeasonTotalRowBundle = teamStatsSeasonTotalRowBundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.teamStatsSeasonTotalRowBundle, 0);
        dest.writeTypedList(teamStatsPlayerRowBundles);
    }

    protected TeamStatsDataBundle(Parcel in) {
        // The nested row is resolved with its own class loader, and the list is rebuilt through
        // TeamStatsPlayerRowBundle.CREATOR to match writeTypedList.
        this.teamStatsSeasonTotalRowBundle = in.readParcelable(TeamStatsSeasonTotalRowBundle.class.getClassLoader());
        this.teamStatsPlayerRowBundles = in.createTypedArrayList(TeamStatsPlayerRowBundle.CREATOR);
    }

    public static final Parcelable.Creator<TeamStatsDataBundle> CREATOR = new Parcelable.Creator<TeamStatsDataBundle>() {
        public TeamStatsDataBundle createFromParcel(Parcel source) {
            return new TeamStatsDataBundle(source);
        }

        public TeamStatsDataBundle[] newArray(int size) {
            return new TeamStatsDataBundle[size];
        }
    };
}
