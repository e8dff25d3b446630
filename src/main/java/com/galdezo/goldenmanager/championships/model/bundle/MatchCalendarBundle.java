/*
 * Carries one fixture for a match calendar list: the match, both teams, the competition type and
 * the viewer's team id. It also holds display flags for next match, today, tomorrow, home play and
 * friendship, plus the match date in raw and display forms. The two-argument constructor fills it
 * from the app session and also records the away team in the session's team map, so building a
 * bundle changes shared session state. As a Parcelable, writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, and CREATOR rebuilds instances from a parcel.
 */
package com.galdezo.goldenmanager.championships.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.model.GoldenSession;
import com.galdezo.goldenmanager.model.pojos.user.Team;

import java.util.Date;
import java.util.HashMap;

public class MatchCalendarBundle implements Parcelable {

    private Match match;
    private Team homeTeam;
    private Team awayTeam;
    private CompetitionsHelper.Type competitionType;
    /**
     * Zero until the session constructor or setMyTeamId assigns the viewer's team id.
     */
    private long myTeamId = 0;
    private boolean isNextMatch = false;
    private boolean isToday = false;
    private boolean isTomorrow = false;
    private boolean playingAtHome = false;
    private boolean isMyFriend = false;
    private Date matchDate;
    private String matchDateString;
    /**
     * Text shown for the date. It is set from outside through setMatchDateToShow and is not
     * derived from matchDate in this class.
     */
    private String matchDateToShow;

    public void setAwayTeam(Team awayTeam) {
        this.awayTeam = awayTeam;
    }

    public void setCompetitionType(CompetitionsHelper.Type competitionType) {
        this.competitionType = competitionType;
    }

    public void setHomeTeam(Team homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public void setMatchDate(Date matchDate) {
        this.matchDate = matchDate;
    }

    public void setMatchDateToShow(String matchDateToShow) {
        this.matchDateToShow = matchDateToShow;
    }

    public void setMyFriend(boolean myFriend) {
        isMyFriend = myFriend;
    }

    public void setMyTeamId(long myTeamId) {
        this.myTeamId = myTeamId;
    }

    public void setNextMatch(boolean nextMatch) {
        isNextMatch = nextMatch;
    }

    public void setPlayingAtHome(boolean playingAtHome) {
        this.playingAtHome = playingAtHome;
    }

    @Override
    public String toString() {
        return "MatchCalendarBundle(match=" + this.getMatch() + ", homeTeam=" + this.getHomeTeam() + ", awayTeam=" + this.getAwayTeam() + ", competitionType=" + this.getCompetitionType() + ", myTeamId=" + this.getMyTeamId() + ", isNextMatch=" + this.isNextMatch() + ", isToday=" + this.isToday() + ", isTomorrow=" + this.isTomorrow() + ", playingAtHome=" + this.isPlayingAtHome() + ", isMyFriend=" + this.isMyFriend() + ", matchDate=" + this.getMatchDate() + ", matchDateString=" + this.getMatchDateString() + ", matchDateToShow=" + this.getMatchDateToShow() + ")";
    }

    public MatchCalendarBundle() {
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

    public CompetitionsHelper.Type getCompetitionType() {
        return this.competitionType;
    }

    public long getMyTeamId() {
        return this.myTeamId;
    }

    public boolean isNextMatch() {
        return this.isNextMatch;
    }

    public boolean isToday() {
        return this.isToday;
    }

    public boolean isTomorrow() {
        return this.isTomorrow;
    }

    public boolean isPlayingAtHome() {
        return this.playingAtHome;
    }

    public boolean isMyFriend() {
        return this.isMyFriend;
    }

    public Date getMatchDate() {
        return this.matchDate;
    }

    public String getMatchDateString() {
        return this.matchDateString;
    }

    public String getMatchDateToShow() {
        return this.matchDateToShow;
    }

    /**
     * Builds the bundle for a match, registering the away team in the session's team map.
     */
    public MatchCalendarBundle(Match match, Team awayTeam) {
        // Requires an initialised session with a current team. The home team is looked up in the
        // session map by the match's home id and is null if that id has no entry.
        BaseApplication app = BaseApplication.getInstance();
        GoldenSession session = app.getGoldenSession();
        long myTeamId = session.getMyTeam().getId();
        HashMap<Long, Team> teams = session.getTeams();
        Team homeTeam = teams.get(match.getHomeTeamId());
        // Adds the away team to the shared session map, replacing any entry with the same id, so
        // later lookups by that id find this instance.
        teams.put(awayTeam.getId(), awayTeam);
        // Converts the match's stored competition value to the enum through
        // CompetitionsHelper.Type.getCompetition.
        this.competitionType = CompetitionsHelper.Type.getCompetition(match.getCompetitionType());

        this.match = match;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.myTeamId = myTeamId;
        // True only when the match's home id equals the viewer's team id. isNextMatch, isToday,
        // isTomorrow and isMyFriend keep their false defaults here.
        this.playingAtHome = (match.getHomeTeamId() == myTeamId) ? true : false;
    }

    protected MatchCalendarBundle(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Adding or moving a field
        // in one method needs the same change in the other, or later reads take the wrong bytes.
        this.match = in.readParcelable(Match.class.getClassLoader());
        this.homeTeam = in.readParcelable(Team.class.getClassLoader());
        this.awayTeam = in.readParcelable(Team.class.getClassLoader());
        int tmpCompetitionType = in.readInt();
        // -1 stands for a null type; any other value is an enum ordinal. Reordering the
        // CompetitionsHelper.Type constants would therefore change which type a written parcel
        // maps to.
        this.competitionType = tmpCompetitionType == -1 ? null : CompetitionsHelper.Type.values()[tmpCompetitionType];
        this.myTeamId = in.readLong();
        this.isNextMatch = in.readByte() != 0;
        this.isToday = in.readByte() != 0;
        this.isTomorrow = in.readByte() != 0;
        this.playingAtHome = in.readByte() != 0;
        this.isMyFriend = in.readByte() != 0;
        long tmpMatchDate = in.readLong();
        // The date travels as epoch milliseconds, with -1 marking null, matching writeToParcel.
        this.matchDate = tmpMatchDate == -1 ? null : new Date(tmpMatchDate);
        this.matchDateString = in.readString();
        this.matchDateToShow = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.match, 0);
        dest.writeParcelable(this.homeTeam, 0);
        dest.writeParcelable(this.awayTeam, 0);
        dest.writeInt(this.competitionType == null ? -1 : this.competitionType.ordinal());
        dest.writeLong(this.myTeamId);
        // Each boolean is written as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        dest.writeByte(this.isNextMatch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isToday ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTomorrow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.playingAtHome ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMyFriend ? (byte) 1 : (byte) 0);
        dest.writeLong(this.matchDate != null ? this.matchDate.getTime() : -1);
        dest.writeString(this.matchDateString);
        dest.writeString(this.matchDateToShow);
    }

    /**
     * Android needs this public static field to rebuild bundles from a parcel and to allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<MatchCalendarBundle> CREATOR = new Parcelable.Creator<MatchCalendarBundle>() {
        public MatchCalendarBundle createFromParcel(Parcel source) {
            return new MatchCalendarBundle(source);
        }

        public MatchCalendarBundle[] newArray(int size) {
            return new MatchCalendarBundle[size];
        }
    };
}
