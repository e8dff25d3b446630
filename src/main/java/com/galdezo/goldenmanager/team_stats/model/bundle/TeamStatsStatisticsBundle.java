/*
 * Tallies statistics for either one player row or a season total row. There are seven counters,
 * and each one except matchesPlayed is paired with a flag marking it as a best value. The counters
 * only grow through the add methods, while the flags are set from outside through Lombok setters,
 * since nothing here decides which flag is true. Parcelling writes and reads each counter followed
 * by its flag, in declaration order.
 */
package com.galdezo.goldenmanager.team_stats.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

public class TeamStatsStatisticsBundle implements Parcelable {

    @Getter private int matchesPlayed = 0;

    @Getter private int goals = 0;
    @Getter @Setter private boolean bestGoaler = false;

    @Getter private int assists = 0;
    @Getter @Setter private boolean bestAssister = false;

    @Getter private int recoveries = 0;
    @Getter @Setter private boolean bestRecoverier = false;

    @Getter private int saves = 0;
    @Getter @Setter private boolean bestSaves = false;

    @Getter private int penaltySaves = 0;
    @Getter @Setter private boolean bestPenaltySaver = false;

    @Getter private int manOfTheMatchTimes = 0;
    @Getter @Setter private boolean bestManOfTheMatch = false;

    public TeamStatsStatisticsBundle() {
        //EMPTY
    }

    /**
     * Counters have no setters and nothing resets them, so each counter rises by exactly one per
     * call. For example, three addGoal calls on a fresh bundle leave goals at 3.
     */
    public void addMatchPlayed() {
        this.matchesPlayed++;
    }

    public void addGoal() {
        this.goals++;
    }

    public void addAssist() {
        this.assists++;
    }

    public void addRecovery() {
        this.recoveries++;
    }

    public void addSave() {
        this.saves++;
    }

    public void addPenaltySave() {
        this.penaltySaves++;
    }

    /**
     * Raises manOfTheMatchTimes, the counter paired with the bestManOfTheMatch flag.
     */
    public void addMVP() {
        this.manOfTheMatchTimes++;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each int is followed by its flag as a byte, 1 for true and 0 for false. The Parcel
        // constructor must mirror this interleaved order exactly, or every later field is read
        // from the wrong position.
        dest.writeInt(this.matchesPlayed);
        dest.writeInt(this.goals);
        dest.writeByte(bestGoaler ? (byte) 1 : (byte) 0);
        dest.writeInt(this.assists);
        dest.writeByte(bestAssister ? (byte) 1 : (byte) 0);
        dest.writeInt(this.recoveries);
        dest.writeByte(bestRecoverier ? (byte) 1 : (byte) 0);
        dest.writeInt(this.saves);
        dest.writeByte(bestSaves ? (byte) 1 : (byte) 0);
        dest.writeInt(this.penaltySaves);
        dest.writeByte(bestPenaltySaver ? (byte) 1 : (byte) 0);
        dest.writeInt(this.manOfTheMatchTimes);
        dest.writeByte(bestManOfTheMatch ? (byte) 1 : (byte) 0);
    }

    protected TeamStatsStatisticsBundle(Parcel in) {
        // Reads matchesPlayed alone and then six counter and flag pairs, with any non-zero byte
        // taken as true.
        this.matchesPlayed = in.readInt();
        this.goals = in.readInt();
        this.bestGoaler = in.readByte() != 0;
        this.assists = in.readInt();
        this.bestAssister = in.readByte() != 0;
        this.recoveries = in.readInt();
        this.bestRecoverier = in.readByte() != 0;
        this.saves = in.readInt();
        this.bestSaves = in.readByte() != 0;
        this.penaltySaves = in.readInt();
        this.bestPenaltySaver = in.readByte() != 0;
        this.manOfTheMatchTimes = in.readInt();
        this.bestManOfTheMatch = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TeamStatsStatisticsBundle> CREATOR = new Parcelable.Creator<TeamStatsStatisticsBundle>() {
        public TeamStatsStatisticsBundle createFromParcel(Parcel source) {
            return new TeamStatsStatisticsBundle(source);
        }

        public TeamStatsStatisticsBundle[] newArray(int size) {
            return new TeamStatsStatisticsBundle[size];
        }
    };
}
