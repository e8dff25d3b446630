/*
 * Carries one fixture for a match calendar and implements Android Parcelable so it can be passed
 * between components. writeToParcel and the private Parcel constructor must handle the fields in
 * exactly the same order and with the same encodings. CREATOR is the entry point the platform uses
 * to rebuild an instance. A null competition type or date is written as -1, and Match and Team
 * objects are written through their own Parcelable implementations.
 */
package com.galdezo.goldenmanager.model.bundle.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.user.Team;

import java.util.Date;

public class MatchCalendarBundle implements Parcelable {

  Match match;
  Team homeTeam;
  Team awayTeam;
  CompetitionsHelper.Type competitionType;
  long myTeamId;
  boolean isNextMatch;
  boolean isToday;
  boolean isTomorrow;
  String matchDateString;
  Date matchDate;
  String matchDateToShow;
  boolean iPlayAtHome;
  boolean isMyFriend;


  /**
   * No-argument constructor for filling the bundle through setters; every field starts as null,
   * zero or false.
   */
  public MatchCalendarBundle(){

  }

  // Parcelling part
  private MatchCalendarBundle(Parcel in){
    // Reads fields in the exact order writeToParcel writes them; adding or moving a field on only
    // one side shifts every later read.
    this.match = in.readParcelable(Match.class.getClassLoader());
    this.homeTeam = in.readParcelable(Team.class.getClassLoader());
    this.awayTeam = in.readParcelable(Team.class.getClassLoader());
    int tmpCompetitionType = in.readInt();
    // -1 becomes null; any other value indexes Type.values(), so the enum's declaration order must
    // match between writer and reader; for example, ordinal 2 becomes the third constant.
    this.competitionType = tmpCompetitionType == -1 ? null : CompetitionsHelper.Type.values()[tmpCompetitionType];
    this.myTeamId = in.readLong();
    // Each boolean comes back from a single byte, and any non-zero byte counts as true.
    this.isNextMatch = in.readByte() != 0;
    this.isToday = in.readByte() != 0;
    this.isTomorrow = in.readByte() != 0;
    this.iPlayAtHome = in.readByte() != 0;
    this.isMyFriend = in.readByte() != 0;
    long tmpMatchDate = in.readLong();
    // -1 means no date; any other value is taken as epoch milliseconds and wrapped in a new Date.
    this.matchDate = tmpMatchDate == -1 ? null : new Date(tmpMatchDate);
    this.matchDateString = in.readString();
    this.matchDateToShow = in.readString();
  }

  public Match getMatch() {
    return match;
  }

  public void setMatch(Match match) {
    this.match = match;
  }

  public Team getHomeTeam() {
    return homeTeam;
  }

  public void setHomeTeam(Team homeTeam) {
    this.homeTeam = homeTeam;
  }

  public Team getAwayTeam() {
    return awayTeam;
  }

  public void setAwayTeam(Team awayTeam) {
    this.awayTeam = awayTeam;
  }

  public CompetitionsHelper.Type getCompetitionType() {
    return competitionType;
  }

  public void setCompetitionType(CompetitionsHelper.Type competitionType) {
    this.competitionType = competitionType;
  }

  /**
   * myTeamId is set here and travels through the parcel as a long.
   */
  public void setMyTeamId(long myTeamId) {
    this.myTeamId = myTeamId;
  }

  public boolean isNextMatch() {

    return isNextMatch;
  }

  public void setNextMatch(boolean nextMatch) {
    isNextMatch = nextMatch;
  }

  public boolean isMyFriend() {
    return isMyFriend;
  }

  public void setMyFriend(boolean myFriend) {
    isMyFriend = myFriend;
  }

  public Date getMatchDate() {
    return matchDate;
  }

  public void setMatchDate(Date matchDate) {
    this.matchDate = matchDate;
  }

  public String getMatchDateToShow() {
    return matchDateToShow;
  }

  public void setMatchDateToShow(String matchDateToShow) {
    this.matchDateToShow = matchDateToShow;
  }

  public boolean isiPlayAtHome() {
    return iPlayAtHome;
  }

  public void setiPlayAtHome(boolean iPlayAtHome) {
    this.iPlayAtHome = iPlayAtHome;
  }


  // Parcelling part
  @Override
  public int describeContents() {
    // Returns 0 because none of the written values are file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Nested parcelables are written with flags 0, not the flags passed in.
    dest.writeParcelable(this.match, 0);
    dest.writeParcelable(this.homeTeam, 0);
    dest.writeParcelable(this.awayTeam, 0);
    // Writes the enum ordinal, or -1 when unset, which the reading constructor turns back into
    // null.
    dest.writeInt(this.competitionType == null ? -1 : this.competitionType.ordinal());
    dest.writeLong(this.myTeamId);
    dest.writeByte(this.isNextMatch ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isToday ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isTomorrow ? (byte) 1 : (byte) 0);
    dest.writeByte(this.iPlayAtHome ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isMyFriend ? (byte) 1 : (byte) 0);
    // Stores the date as epoch milliseconds, with -1 standing for null, to match the reader.
    dest.writeLong(this.matchDate != null ? this.matchDate.getTime() : -1);
    dest.writeString(this.matchDateString);
    dest.writeString(this.matchDateToShow);
  }

  /**
   * The platform calls this Creator to unparcel instances; it must be a public static field named
   * CREATOR.
   */
  public static final Parcelable.Creator<MatchCalendarBundle> CREATOR = new Parcelable.Creator<MatchCalendarBundle>() {
    public MatchCalendarBundle createFromParcel(Parcel source) {
      return new MatchCalendarBundle(source);
    }

    // Allocates an array of the requested size in which every slot is null.
    public MatchCalendarBundle[] newArray(int size) {
      return new MatchCalendarBundle[size];
    }
  };
}
