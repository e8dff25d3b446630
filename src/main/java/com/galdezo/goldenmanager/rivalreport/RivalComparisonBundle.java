/*
 * Carries the data for one rival comparison screen, which is a team report response, the viewing
 * user and a rival team, between Android components as a Parcelable. The two-argument constructor
 * fills the report and the user, and the rival team is attached afterwards through its setter. The
 * Parcel constructor rebuilds all three fields in the order writeToParcel wrote them.
 */
package com.galdezo.goldenmanager.rivalreport;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;
import com.galdezo.goldenmanager.model.response.TeamReportResponse;

public class RivalComparisonBundle implements Parcelable {

    /**
     * Android uses this to rebuild bundles read out of Intents and Bundles; it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<RivalComparisonBundle> CREATOR = new Parcelable.Creator<RivalComparisonBundle>() {
        @Override
        public RivalComparisonBundle createFromParcel(Parcel source) {
            return new RivalComparisonBundle(source);
        }

        @Override
        public RivalComparisonBundle[] newArray(int size) {
            return new RivalComparisonBundle[size];
        }
    };

    private TeamReportResponse teamReportResponse;
    private User user;
    private Team rivalTeam;

    public void setRivalTeam(Team rivalTeam) {
        this.rivalTeam = rivalTeam;
    }

    @Override
    public String toString() {
        return "RivalComparisonBundle(teamReportResponse=" + this.getTeamReportResponse() + ", user=" + this.getUser() + ", rivalTeam=" + this.getRivalTeam() + ")";
    }

    public RivalComparisonBundle() {
    }

    public TeamReportResponse getTeamReportResponse() {
        return this.teamReportResponse;
    }

    public User getUser() {
        return this.user;
    }

    public Team getRivalTeam() {
        return this.rivalTeam;
    }

    /**
     * rivalTeam stays null until setRivalTeam is called.
     */
    public RivalComparisonBundle(TeamReportResponse teamReportResponse, User user) {
        this.teamReportResponse = teamReportResponse;
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor, because a Parcel is
        // read back in sequence; reordering either side would cast the wrong object.
        dest.writeParcelable(this.teamReportResponse, 0);
        dest.writeParcelable(this.user, 0);
        dest.writeParcelable(this.rivalTeam, 0);
    }

    protected RivalComparisonBundle(Parcel in) {
        this.teamReportResponse = (TeamReportResponse) in.readParcelable(TeamReportResponse.class.getClassLoader());
        this.user = (User) in.readParcelable(User.class.getClassLoader());
        this.rivalTeam = (Team) in.readParcelable(Team.class.getClassLoader());
    }
}
