/*
 * Describes the season total row: the kit type and competition type it is shown with, and its
 * aggregate statistics. Both enums are parcelled by ordinal, with -1 standing for null. The Parcel
 * constructor reads the three fields back in the order they are written.
 */
package com.galdezo.goldenmanager.team_stats.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.kits.model.pojo.Kit;

import lombok.Getter;
import lombok.ToString;

@ToString
public class TeamStatsSeasonTotalRowBundle implements Parcelable {

    /**
     * Defaults to BASIC, while competitionType defaults to null. After a parcel round trip each
     * field keeps its value, and a null kit type stays null instead of returning to BASIC.
     */
    @Getter private Kit.Type kitType = Kit.Type.BASIC;
    @Getter private CompetitionsHelper.Type competitionType;
    @Getter private TeamStatsStatisticsBundle teamStatsStatisticsBundle = new TeamStatsStatisticsBundle();

    public void setCompetitionType(CompetitionsHelper.Type competitionType) {
        this.competitionType = competitionType;
    }

    public void setKitType(Kit.Type kitType) {
        this.kitType = kitType;
    }

    /**
     * Replaces the default empty bundle with the caller's instance as it is, so later changes made
     * through that reference show up in this row.
     */
    public void setTeamStatsStatisticsBundle(TeamStatsStatisticsBundle teamStatsStatisticsBundle) {
        this.teamStatsStatisticsBundle = teamStatsStatisticsBundle;
    }

    public TeamStatsSeasonTotalRowBundle() {
        //EMPTY
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kitType == null ? -1 : this.kitType.ordinal());
        dest.writeInt(this.competitionType != null ? this.competitionType.ordinal() : -1);
        dest.writeParcelable(this.teamStatsStatisticsBundle, 0);
    }

    protected TeamStatsSeasonTotalRowBundle(Parcel in) {
        int tmpKitType = in.readInt();
        this.kitType = tmpKitType == -1 ? null : Kit.Type.values()[tmpKitType];
        int tmpCompetitionType = in.readInt();
        this.competitionType = tmpCompetitionType == -1 ? null : CompetitionsHelper.Type.values()[tmpCompetitionType];
        this.teamStatsStatisticsBundle = in.readParcelable(TeamStatsStatisticsBundle.class.getClassLoader());
    }

    public static final Parcelable.Creator<TeamStatsSeasonTotalRowBundle> CREATOR = new Parcelable.Creator<TeamStatsSeasonTotalRowBundle>() {
        public TeamStatsSeasonTotalRowBundle createFromParcel(Parcel source) {
            return new TeamStatsSeasonTotalRowBundle(source);
        }

        public TeamStatsSeasonTotalRowBundle[] newArray(int size) {
            return new TeamStatsSeasonTotalRowBundle[size];
        }
    };
}
