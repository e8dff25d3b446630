/*
 * Holds a match result as home and away goal counts plus a flag for whether the side in question
 * played at home, and can be sent between Android components as a Parcelable. The no-argument
 * constructor leaves zero goals and away play. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them.
 */
package com.galdezo.goldenmanager.model.pojos.match;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.ToString;

@ToString public class MatchScore implements android.os.Parcelable {
  private int homeGoals = 0;
  private int awayGoals = 0;
  private boolean playingAtHome = false;

  public MatchScore(int homeGoals, int awayGoals, boolean playingAtHome) {
    this.homeGoals = homeGoals;
    this.awayGoals = awayGoals;
    this.playingAtHome = playingAtHome;
  }

  public MatchScore() {
  }

  public int getHomeGoals() {
    return homeGoals;
  }

  public int getAwayGoals() {
    return awayGoals;
  }

  public boolean isPlayingAtHome() {
    return playingAtHome;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.homeGoals);
    dest.writeInt(this.awayGoals);
    // The flag is written as a byte, 1 for true and 0 for false. The reader treats any nonzero
    // byte as true.
    dest.writeByte(playingAtHome ? (byte) 1 : (byte) 0);
  }

  private MatchScore(Parcel in) {
    this.homeGoals = in.readInt();
    this.awayGoals = in.readInt();
    this.playingAtHome = in.readByte() != 0;
  }

  public static final Parcelable.Creator<MatchScore> CREATOR = new Parcelable.Creator<MatchScore>() {
    @Override public MatchScore createFromParcel(Parcel source) {
      return new MatchScore(source);
    }

    @Override public MatchScore[] newArray(int size) {
      return new MatchScore[size];
    }
  };
}
