/*
 * Holds one player's statistics for a match summary: event counters that grow through the add
 * methods, flags for the best performer in each category, card and injury state, and role,
 * priority and rating fields. Instances pass between Android components as Parcelables.
 * writeToParcel writes each field in turn, and the Parcel constructor reads them back in the same
 * order. Equality and hashing use only the player id. Ordering uses substitution priority, then
 * the player's first star position, level and public name.
 */
package com.galdezo.goldenmanager.match_summary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.util.Utils;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class MatchSummaryTeamStatsDataBundle implements Parcelable, Comparable {


    /**
     * Rebuilds bundles through the protected Parcel constructor; newArray only allocates empty
     * slots.
     */
    public static final Creator<MatchSummaryTeamStatsDataBundle> CREATOR = new Creator<MatchSummaryTeamStatsDataBundle>() {
        public MatchSummaryTeamStatsDataBundle createFromParcel(Parcel source) {
            return new MatchSummaryTeamStatsDataBundle(source);
        }

        public MatchSummaryTeamStatsDataBundle[] newArray(int size) {
            return new MatchSummaryTeamStatsDataBundle[size];
        }
    };
    /**
     * Shared instance left at every initial value: zero counts, false flags, and a null player and
     * card.
     */
    public static final MatchSummaryTeamStatsDataBundle NONE = new MatchSummaryTeamStatsDataBundle();
    @Getter
    private long playerId = 0;
    @Getter
    private Player player = null;
    @Getter
    private boolean substitutionIn = false;
    @Getter
    private boolean substitutionOut = false;
    @Getter
    private int goals = 0;
    @Getter
    @Setter
    private boolean bestGoaler = false;
    @Getter
    private int assists = 0;
    @Getter
    @Setter
    private boolean bestAssister = false;
    @Getter
    private int recoveries = 0;
    @Getter
    @Setter
    private boolean bestRecoverier = false;
    @Getter
    @Setter
    private boolean injury = false;
    @Getter
    @Setter
    private GlobalHelper.MatchEventType cardType = null;
    @Getter
    private int saves = 0;
    @Getter
    @Setter
    private boolean bestSaves = false;
    @Getter
    private int penaltySaves = 0;
    @Getter
    @Setter
    private boolean bestPenaltySaver = false;
    @Getter
    private boolean goalkeeper = false;
    @Getter
    private boolean captain = false;
    @Getter
    private int substitutionPriority = 0;
    @Getter
    private double score = 0;
    @Getter
    @Setter
    private boolean bestPlayerPerformance = false;
    @Getter
    @Setter
    private boolean manOfTheMatch = false;

    public void setPlayerId(final long playerId) {
        this.playerId = playerId;
    }

    public void setPlayer(final Player player) {
        this.player = player;
    }

    public void setSubstitutionIn(final boolean substitutionIn) {
        this.substitutionIn = substitutionIn;
    }

    public void setSubstitutionOut(final boolean substitutionOut) {
        this.substitutionOut = substitutionOut;
    }

    public void setSubstitutionPriority(final int substitutionPriority) {
        this.substitutionPriority = substitutionPriority;
    }

    public void setCaptain(final boolean captain) {
        this.captain = captain;
    }

    public void setGoalkeeper(final boolean goalkeeper) {
        this.goalkeeper = goalkeeper;
    }

    public void setScore(final double score) {
        this.score = score;
    }

    public MatchSummaryTeamStatsDataBundle() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later read.
     */
    protected MatchSummaryTeamStatsDataBundle(final Parcel in) {
        this.playerId = in.readLong();
        this.player = in.readParcelable(Player.class.getClassLoader());
        this.substitutionIn = in.readByte() != 0;
        this.substitutionOut = in.readByte() != 0;
        this.goals = in.readInt();
        this.bestGoaler = in.readByte() != 0;
        this.assists = in.readInt();
        this.bestAssister = in.readByte() != 0;
        this.recoveries = in.readInt();
        this.bestRecoverier = in.readByte() != 0;
        this.injury = in.readByte() != 0;
        // A stored -1 means no card, and any other value is an enum ordinal, so MatchEventType
        // constants must keep their order between writing and reading.
        final int tmpCardType = in.readInt();
        this.cardType = tmpCardType == -1 ? null : GlobalHelper.MatchEventType.values()[tmpCardType];
        this.saves = in.readInt();
        this.bestSaves = in.readByte() != 0;
        this.penaltySaves = in.readInt();
        this.bestPenaltySaver = in.readByte() != 0;
        this.goalkeeper = in.readByte() != 0;
        this.captain = in.readByte() != 0;
        this.substitutionPriority = in.readInt();
        this.score = in.readDouble();
        this.bestPlayerPerformance = in.readByte() != 0;
        this.manOfTheMatch = in.readByte() != 0;
    }

    /**
     * The counters have no setters, so apart from parcel reading these increments are the only way
     * they change from zero.
     */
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
     * Equality ignores every stat, so two bundles for player 7 with 1 and 3 goals are equal.
     */
    @Override
    public boolean equals(final Object o) {
        final MatchSummaryTeamStatsDataBundle that = (MatchSummaryTeamStatsDataBundle) o;
        return playerId == that.getPlayerId();
    }

    @Override
    public int hashCode() {
        return (int) (playerId ^ (playerId >>> 32));
    }

    /**
     * Compares by substitution priority through Utils' increasing comparison. Ties go to the first
     * star position id, then to level, each through Utils' decreasing comparison, and then to the
     * public name.
     */
    @Override
    public int compareTo(final Object another) {
        final MatchSummaryTeamStatsDataBundle that = (MatchSummaryTeamStatsDataBundle) another;
        int thisSubstitutionPriority = getSubstitutionPriority();
        int thatSubstitutionPriority = that.getSubstitutionPriority();
        int compare = Utils.compareIntegerIncreasing(thisSubstitutionPriority, thatSubstitutionPriority);
        if (compare == 0) {
            // Reached only on a priority tie, and it needs a non-null player on both sides whose
            // star position list has at least one entry.
            long thisPosition = getPlayer().getStarPositionIds().get(0);
            long thatPosition = that.getPlayer().getStarPositionIds().get(0);
            compare = Utils.compareLongDecreasing(thisPosition, thatPosition);
            if (compare == 0) {
                long thisLevel = getPlayer().getLevel();
                long thatLevel = that.getPlayer().getLevel();
                compare = Utils.compareLongDecreasing(thisLevel, thatLevel);
                if (compare == 0) {
                    String thisPublicName = getPlayer().getPublicName();
                    String thatPublicName = that.getPlayer().getPublicName();
                    // Final tie-breaker with String.compareTo, which is case-sensitive and needs a
                    // non-null name on this side.
                    compare = thisPublicName.compareTo(thatPublicName);
                }
            }
        }
        return compare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.playerId);
        // The nested Player is written with flags 0 and read back with Player's class loader.
        dest.writeParcelable(this.player, 0);
        dest.writeByte(this.substitutionIn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.substitutionOut ? (byte) 1 : (byte) 0);
        dest.writeInt(this.goals);
        dest.writeByte(this.bestGoaler ? (byte) 1 : (byte) 0);
        dest.writeInt(this.assists);
        dest.writeByte(this.bestAssister ? (byte) 1 : (byte) 0);
        dest.writeInt(this.recoveries);
        dest.writeByte(this.bestRecoverier ? (byte) 1 : (byte) 0);
        dest.writeByte(this.injury ? (byte) 1 : (byte) 0);
        // A null card becomes -1 and any other card becomes its ordinal, mirroring the read side.
        dest.writeInt(this.cardType == null ? -1 : this.cardType.ordinal());
        dest.writeInt(this.saves);
        dest.writeByte(this.bestSaves ? (byte) 1 : (byte) 0);
        dest.writeInt(this.penaltySaves);
        dest.writeByte(this.bestPenaltySaver ? (byte) 1 : (byte) 0);
        dest.writeByte(this.goalkeeper ? (byte) 1 : (byte) 0);
        dest.writeByte(this.captain ? (byte) 1 : (byte) 0);
        dest.writeInt(this.substitutionPriority);
        dest.writeDouble(this.score);
        dest.writeByte(this.bestPlayerPerformance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.manOfTheMatch ? (byte) 1 : (byte) 0);
    }
}
