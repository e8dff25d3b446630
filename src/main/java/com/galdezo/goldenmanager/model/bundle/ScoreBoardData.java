/*
 * Carries four scoreboard issue positions (attack, passing, defense, stamina) and a level setting
 * between Android components as a Parcelable. writeToParcel and the private Parcel constructor
 * must handle the fields in the same order. The level enum is sent as its ordinal, and -1 stands
 * for null.
 */
package com.galdezo.goldenmanager.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.ScoreboardIssuePosition;

public class ScoreBoardData implements Parcelable {
    /**
     * These defaults apply only to the public constructor; the Parcel constructor replaces them
     * with whatever was written, which can be null.
     */
    private ScoreboardIssuePosition attackPositionIssue = new ScoreboardIssuePosition();
    private ScoreboardIssuePosition passingPositionIssue = new ScoreboardIssuePosition();
    private ScoreboardIssuePosition defensePositionIssue = new ScoreboardIssuePosition();
    private ScoreboardIssuePosition staminaPositionIssue = new ScoreboardIssuePosition();
    private GlobalHelper.LevelSettings levelType;

    public ScoreBoardData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field means changing
     * both methods.
     */
    private ScoreBoardData(Parcel in) {
        this.attackPositionIssue = in.readParcelable(ScoreboardIssuePosition.class.getClassLoader());
        this.passingPositionIssue = in.readParcelable(ScoreboardIssuePosition.class.getClassLoader());
        this.defensePositionIssue = in.readParcelable(ScoreboardIssuePosition.class.getClassLoader());
        this.staminaPositionIssue = in.readParcelable(ScoreboardIssuePosition.class.getClassLoader());
        int tmpLevelType = in.readInt();
        // Example: an ordinal of 2 becomes values()[2]. This works only while the enum declares
        // its constants in the same order on the writing and the reading side.
        this.levelType = tmpLevelType == -1 ? null : GlobalHelper.LevelSettings.values()[tmpLevelType];
    }

    /**
     * Android uses this CREATOR to rebuild instances, and also arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<ScoreBoardData> CREATOR = new Parcelable.Creator<ScoreBoardData>() {
        @Override
        public ScoreBoardData createFromParcel(Parcel source) {
            return new ScoreBoardData(source);
        }

        @Override
        public ScoreBoardData[] newArray(int size) {
            return new ScoreBoardData[size];
        }
    };

    public ScoreboardIssuePosition getAttackPositionIssue() {
        return attackPositionIssue;
    }

    public void setAttackPositionIssue(ScoreboardIssuePosition attackPositionIssue) {
        this.attackPositionIssue = attackPositionIssue;
    }

    public ScoreboardIssuePosition getPassingPositionIssue() {
        return passingPositionIssue;
    }

    public void setPassingPositionIssue(
            ScoreboardIssuePosition passingPositionIssue) {
        this.passingPositionIssue = passingPositionIssue;
    }

    public ScoreboardIssuePosition getDefensePositionIssue() {
        return defensePositionIssue;
    }

    public void setDefensePositionIssue(
            ScoreboardIssuePosition defensePositionIssue) {
        this.defensePositionIssue = defensePositionIssue;
    }

    /**
     * The stamina position has no setter, so it changes only through the Parcel constructor or by
     * changing the returned object.
     */
    public ScoreboardIssuePosition getStaminaPositionIssue() {
        return staminaPositionIssue;
    }

    public GlobalHelper.LevelSettings getLevelType() {
        return levelType;
    }

    public void setLevelType(GlobalHelper.LevelSettings levelType) {
        this.levelType = levelType;
    }

    @Override
    public String toString() {
        return "ScoreBoardData{" +
                "attackPositionIssue=" + attackPositionIssue +
                ", passingPositionIssue=" + passingPositionIssue +
                ", defensePositionIssue=" + defensePositionIssue +
                ", staminaPositionIssue=" + staminaPositionIssue +
                ", levelType=" + levelType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes 0 as the flags for each nested object instead of forwarding the flags given by
        // the caller.
        dest.writeParcelable(this.attackPositionIssue, 0);
        dest.writeParcelable(this.passingPositionIssue, 0);
        dest.writeParcelable(this.defensePositionIssue, 0);
        dest.writeParcelable(this.staminaPositionIssue, 0);
        // A null level is written as -1 so that the reader can tell it apart from ordinal 0.
        dest.writeInt(this.levelType == null ? -1 : this.levelType.ordinal());
    }
}
