/*
 * Navigation target for the team statistics tab strip screen, registered with the base class by
 * that fragment's simple class name.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.team_stats.fragment.TeamStatsTabStripFragment;

public class TeamStatsNavigation extends Navigation {

    public TeamStatsNavigation() {
        super(TeamStatsTabStripFragment.class.getSimpleName());
    }

    @Override public Fragment createFragment() {
        // The team is read from the application session when createFragment runs, not when this
        // object is built or unparcelled. A restored navigation therefore shows whichever team the
        // session holds at that time.
        Team myTeam = BaseApplication.getInstance().getGoldenSession().getMyTeam();
        return TeamStatsTabStripFragment.newInstance(myTeam);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * There is no state of its own: the parcel holds only what the base writes, and the Parcel
     * constructor reads it back through the base.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TeamStatsNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TeamStatsNavigation> CREATOR = new Parcelable.Creator<TeamStatsNavigation>() {
        @Override public TeamStatsNavigation createFromParcel(Parcel source) {
            return new TeamStatsNavigation(source);
        }

        @Override public TeamStatsNavigation[] newArray(int size) {
            return new TeamStatsNavigation[size];
        }
    };
}
