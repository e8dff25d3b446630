/*
 * Holds one row of a match-day list: a match with its two teams and users, group and match-day
 * labels, and row-kind flags for group name, subheader and see-all rows. It also carries a
 * friendship flag for each side, the viewer's team id, the competition type, a league position and
 * a date. Callers set values field by field through the setters. As a Parcelable it writes only
 * part of its state: matchDayText, date, homeUser and awayUser are not written, so an instance
 * rebuilt from a parcel has them null.
 */
package com.galdezo.goldenmanager.championships.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;

import java.util.Date;

public class MatchDayBundle implements Parcelable {

    private Match match;
    private Team homeTeam;
    private Team awayTeam;
    private String groupNameText;
    private String matchDayText;
    /**
     * Boolean row markers, false by default and changed only through their setters.
     */
    private boolean groupName;
    private boolean subheader;
    private boolean seeAll;
    /**
     * Friendship flags for each side, set by callers and not computed in this class.
     */
    private boolean homeMyFriend;
    private boolean awayMyFriend;
    private long myTeamId;
    private CompetitionsHelper.Type competitionType;
    /**
     * Defaults to 0 until setLeaguePosition is called, and travels through the parcel as an int.
     */
    private int leaguePosition;
    private Date date;
    private User homeUser;
    private User awayUser;

    public void setAwayMyFriend(boolean awayMyFriend) {
        this.awayMyFriend = awayMyFriend;
    }

    public void setAwayTeam(Team awayTeam) {
        this.awayTeam = awayTeam;
    }

    public void setAwayUser(User awayUser) {
        this.awayUser = awayUser;
    }

    public void setCompetitionType(CompetitionsHelper.Type competitionType) {
        this.competitionType = competitionType;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setGroupName(boolean groupName) {
        this.groupName = groupName;
    }

    public void setGroupNameText(String groupNameText) {
        this.groupNameText = groupNameText;
    }

    public void setHomeMyFriend(boolean homeMyFriend) {
        this.homeMyFriend = homeMyFriend;
    }

    public void setHomeTeam(Team homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setHomeUser(User homeUser) {
        this.homeUser = homeUser;
    }

    public void setLeaguePosition(int leaguePosition) {
        this.leaguePosition = leaguePosition;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public void setMatchDayText(String matchDayText) {
        this.matchDayText = matchDayText;
    }

    public void setMyTeamId(long myTeamId) {
        this.myTeamId = myTeamId;
    }

    public void setSeeAll(boolean seeAll) {
        this.seeAll = seeAll;
    }

    public void setSubheader(boolean subheader) {
        this.subheader = subheader;
    }

    @Override
    public String toString() {
        return "MatchDayBundle(match=" + this.getMatch() + ", homeTeam=" + this.getHomeTeam() + ", awayTeam=" + this.getAwayTeam() + ", groupNameText=" + this.getGroupNameText() + ", matchDayText=" + this.getMatchDayText() + ", groupName=" + this.isGroupName() + ", subheader=" + this.isSubheader() + ", seeAll=" + this.isSeeAll() + ", homeMyFriend=" + this.isHomeMyFriend() + ", awayMyFriend=" + this.isAwayMyFriend() + ", myTeamId=" + this.getMyTeamId() + ", competitionType=" + this.getCompetitionType() + ", leaguePosition=" + this.getLeaguePosition() + ", date=" + this.getDate() + ", homeUser=" + this.getHomeUser() + ", awayUser=" + this.getAwayUser() + ")";
    }

    public MatchDayBundle() {
    }

    public Match getMatch() {
        return this.match;
    }

    public Team getHomeTeam() {
        return this.homeTeam;
    }

    public Team getAwayTeam() {
        return this.awayTeam;
    }

    public String getGroupNameText() {
        return this.groupNameText;
    }

    public String getMatchDayText() {
        return this.matchDayText;
    }

    public boolean isGroupName() {
        return this.groupName;
    }

    public boolean isSubheader() {
        return this.subheader;
    }

    public boolean isSeeAll() {
        return this.seeAll;
    }

    public boolean isHomeMyFriend() {
        return this.homeMyFriend;
    }

    public boolean isAwayMyFriend() {
        return this.awayMyFriend;
    }

    public long getMyTeamId() {
        return this.myTeamId;
    }

    public CompetitionsHelper.Type getCompetitionType() {
        return this.competitionType;
    }

    public int getLeaguePosition() {
        return this.leaguePosition;
    }

    public Date getDate() {
        return this.date;
    }

    public User getHomeUser() {
        return this.homeUser;
    }

    public User getAwayUser() {
        return this.awayUser;
    }

    @Override
    public int describeContents() {
        // No file descriptors are in the written data, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout read by the Parcel constructor: three
        // parcelables, the group name text, five flag bytes, the team id, the type ordinal or -1,
        // then the position.
        dest.writeParcelable(this.match, 0);
        dest.writeParcelable(this.homeTeam, 0);
        dest.writeParcelable(this.awayTeam, 0);
        dest.writeString(this.groupNameText);
        dest.writeByte(this.groupName ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subheader ? (byte) 1 : (byte) 0);
        dest.writeByte(this.seeAll ? (byte) 1 : (byte) 0);
        dest.writeByte(this.homeMyFriend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.awayMyFriend ? (byte) 1 : (byte) 0);
        dest.writeLong(this.myTeamId);
        // -1 encodes a null competition type; any other value is an ordinal into
        // CompetitionsHelper.Type.values().
        dest.writeInt(this.competitionType == null ? -1 : this.competitionType.ordinal());
        dest.writeInt(this.leaguePosition);
    }

    protected MatchDayBundle(Parcel in) {
        // Mirrors writeToParcel field for field. The four fields that method never writes keep
        // their null defaults.
        this.match = in.readParcelable(Match.class.getClassLoader());
        this.homeTeam = in.readParcelable(Team.class.getClassLoader());
        this.awayTeam = in.readParcelable(Team.class.getClassLoader());
        this.groupNameText = in.readString();
        this.groupName = in.readByte() != 0;
        this.subheader = in.readByte() != 0;
        this.seeAll = in.readByte() != 0;
        this.homeMyFriend = in.readByte() != 0;
        this.awayMyFriend = in.readByte() != 0;
        this.myTeamId = in.readLong();
        int tmpCompetitionType = in.readInt();
        // The ordinal lookup relies on the enum constants keeping the same order as when the
        // parcel was written; -1 restores null.
        this.competitionType = tmpCompetitionType == -1 ? null : CompetitionsHelper.Type.values()[tmpCompetitionType];
        this.leaguePosition = in.readInt();
    }

    /**
     * Android uses this field to recreate bundles from a parcel and to build arrays of them.
     */
    public static final Parcelable.Creator<MatchDayBundle> CREATOR = new Parcelable.Creator<MatchDayBundle>() {
        public MatchDayBundle createFromParcel(Parcel source) {
            return new MatchDayBundle(source);
        }

        public MatchDayBundle[] newArray(int size) {
            return new MatchDayBundle[size];
        }
    };
}
