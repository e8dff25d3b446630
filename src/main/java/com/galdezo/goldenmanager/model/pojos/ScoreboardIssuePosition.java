/*
 * Holds per-player match state for a scoreboard position: a star count, position, card and injury
 * flags, a point sum, a star-activated flag and a training level. It moves between Android
 * components as a Parcelable whose constructor reads fields in the order writeToParcel writes
 * them. updateTrainingLevel is the one method that couples fields, clamping the level and copying
 * it into the point sum.
 */
package com.galdezo.goldenmanager.model.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreboardIssuePosition implements Parcelable {
  private int star = 0;
  private boolean wrongPosition = false;
  private boolean redCard = false;
  private boolean yellowCard = false;
  private boolean doubleYellowCard = false;
  private boolean injuredPlayer = false;
  private int playerSumPoints = 0;
  private boolean starActivated;
  private int trainingLevel;


  /**
   * Leaves counters and flags at their field defaults, zero and false.
   */
  public ScoreboardIssuePosition() {
  }

  public int getStar() {
    return star;
  }

  public void setStar(int star) {
    this.star = star;
  }

  public boolean isWrongPosition() {
    return wrongPosition;
  }

  public void setWrongPosition(boolean wrongPosition) {
    this.wrongPosition = wrongPosition;
  }

  public boolean isRedCard() {
    return redCard;
  }

  public void setRedCard(boolean redCard) {
    this.redCard = redCard;
  }

  public void setYellowCard(boolean yellowCard) {
    this.yellowCard = yellowCard;
  }

  public boolean isDoubleYellowCard() {
    return doubleYellowCard;
  }

  public void setDoubleYellowCard(boolean doubleYellowCard) {
    this.doubleYellowCard = doubleYellowCard;
  }

  public boolean isInjuredPlayer() {
    return injuredPlayer;
  }

  public void setInjuredPlayer(boolean injuredPlayer) {
    this.injuredPlayer = injuredPlayer;
  }

  public int getPlayerSumPoints() {
    return playerSumPoints;
  }

  public void setPlayerSumPoints(int playerSumPoints) {
    this.playerSumPoints = playerSumPoints;
  }

  public boolean isStarActivated() {
    return starActivated;
  }

  public void setStarActivated(boolean starActivated) {
    this.starActivated = starActivated;
  }

  public int getTrainingLevel() {
    return trainingLevel;
  }

  public void setTrainingLevel(int trainingLevel) {
    this.trainingLevel = trainingLevel;
  }

  @Override
  public String toString() {
    return "ScoreboardIssuePosition{" +
            "star=" + star +
            ", wrongPosition=" + wrongPosition +
            ", redCard=" + redCard +
            ", yellowCard=" + yellowCard +
            ", doubleYellowCard=" + doubleYellowCard +
            ", injuredPlayer=" + injuredPlayer +
            ", playerSumPoints=" + playerSumPoints +
            ", starActivated=" + starActivated +
            ", trainingLevel=" + trainingLevel +
            '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Layout is int star, five flag bytes, int points, starActivated byte, int trainingLevel; the
    // parcel constructor depends on this exact sequence, so a new field must be written and read
    // at the same position in both.
    dest.writeInt(this.star);
    dest.writeByte(this.wrongPosition ? (byte) 1 : (byte) 0);
    dest.writeByte(this.redCard ? (byte) 1 : (byte) 0);
    dest.writeByte(this.yellowCard ? (byte) 1 : (byte) 0);
    dest.writeByte(this.doubleYellowCard ? (byte) 1 : (byte) 0);
    dest.writeByte(this.injuredPlayer ? (byte) 1 : (byte) 0);
    dest.writeInt(this.playerSumPoints);
    dest.writeByte(this.starActivated == false ? (byte) 0 : (byte) 1);
    dest.writeInt(this.trainingLevel);
  }

  private ScoreboardIssuePosition(Parcel in) {
    this.star = in.readInt();
    this.wrongPosition = in.readByte() != 0;
    this.redCard = in.readByte() != 0;
    this.yellowCard = in.readByte() != 0;
    this.doubleYellowCard = in.readByte() != 0;
    this.injuredPlayer = in.readByte() != 0;
    this.playerSumPoints = in.readInt();
    this.starActivated = in.readByte() != 0;
    this.trainingLevel = in.readInt();
  }

  public static final Parcelable.Creator<ScoreboardIssuePosition> CREATOR = new Parcelable.Creator<ScoreboardIssuePosition>() {
    @Override
    public ScoreboardIssuePosition createFromParcel(Parcel source) {
      return new ScoreboardIssuePosition(source);
    }

    @Override
    public ScoreboardIssuePosition[] newArray(int size) {
      return new ScoreboardIssuePosition[size];
    }
  };

  /**
   * Clamps the level to 0..100 and then overwrites playerSumPoints with the clamped value, so any
   * earlier point sum is lost. For example, 130 stores 100 in both fields, -5 stores 0, and 42
   * stays 42.
   */
  public void updateTrainingLevel(int trainingLevel) {
    this.trainingLevel = trainingLevel;
    if (this.trainingLevel < 0)
      this.trainingLevel = 0;
    else if (this.trainingLevel > 100) this.trainingLevel = 100;
    // Uses the clamped field rather than the argument, so points set through this method stay
    // within 0..100.
    setPlayerSumPoints(this.trainingLevel);
  }
}
