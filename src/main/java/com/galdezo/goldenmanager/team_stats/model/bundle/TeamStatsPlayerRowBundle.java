/*
 * Represents one player's row in the team stats list: the player's identity, flags for captaincy,
 * injury and lineup membership, a card state and a nested statistics bundle. Rows are Parcelable
 * so they can travel inside TeamStatsDataBundle, and Comparable so a list of them can be sorted.
 * compareTo relies on isGoalkeeper and getPlayerPosition, and every comparison starts by reading
 * the attached Player, so each row must have setPlayer called before sorting.
 */
package com.galdezo.goldenmanager.team_stats.model.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.lineup.model.TeamPlayer;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.util.Utils;

import lombok.Getter;
import lombok.ToString;

@ToString
public class TeamStatsPlayerRowBundle implements Parcelable, Comparable {

    /**
     * A single shared instance with default values, including a null player. Because it is mutable
     * and static, any setter call on it is seen by every user.
     */
    public static final TeamStatsPlayerRowBundle FOOTER = new TeamStatsPlayerRowBundle();

    @Getter private long playerId = 0;
    @Getter private Player player = null;
    @Getter private boolean captain = false;
    @Getter private boolean injury = false;
    @Getter private boolean inLineup = false;
    @Getter private TeamPlayer teamPlayer;
    /**
     * Defaults to NONE. Null is also accepted and is written to the parcel as -1.
     */
    @Getter private GlobalHelper.PlayerIssueType cardType = GlobalHelper.PlayerIssueType.NONE;
    @Getter private TeamStatsStatisticsBundle teamStatsStatisticsBundle = new TeamStatsStatisticsBundle();

    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    public void setCardType(GlobalHelper.PlayerIssueType cardType) {
        this.cardType = cardType;
    }

    public void setInLineup(boolean inLineup) {
        this.inLineup = inLineup;
    }

    public void setInjury(boolean injury) {
        this.injury = injury;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public void setTeamPlayer(TeamPlayer teamPlayer) {
        this.teamPlayer = teamPlayer;
    }

    public TeamStatsPlayerRowBundle() {
        //EMPTY
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.playerId);
        dest.writeParcelable(this.player, 0);
        dest.writeByte(captain ? (byte) 1 : (byte) 0);
        dest.writeByte(injury ? (byte) 1 : (byte) 0);
        dest.writeByte(inLineup ? (byte) 1 : (byte) 0);
        // Enums are stored by ordinal, with -1 for null. The Parcel constructor reverses this
        // mapping, so both methods must keep this exact field order.
        dest.writeInt(this.cardType == null ? -1 : this.cardType.ordinal());
        dest.writeParcelable(this.teamStatsStatisticsBundle, 0);
        dest.writeParcelable(this.teamPlayer, 0);
    }

    protected TeamStatsPlayerRowBundle(Parcel in) {
        this.playerId = in.readLong();
        this.player = in.readParcelable(Player.class.getClassLoader());
        this.captain = in.readByte() != 0;
        this.injury = in.readByte() != 0;
        this.inLineup = in.readByte() != 0;
        int tmpCardType = in.readInt();
        // A -1 turns back into null, so a null card type survives the round trip as null rather
        // than becoming NONE.
        this.cardType = tmpCardType == -1 ? null : GlobalHelper.PlayerIssueType.values()[tmpCardType];
        this.teamStatsStatisticsBundle = in.readParcelable(TeamStatsStatisticsBundle.class.getClassLoader());
        this.teamPlayer = in.readParcelable(TeamPlayer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TeamStatsPlayerRowBundle> CREATOR = new Parcelable.Creator<TeamStatsPlayerRowBundle>() {
        public TeamStatsPlayerRowBundle createFromParcel(Parcel source) {
            return new TeamStatsPlayerRowBundle(source);
        }

        public TeamStatsPlayerRowBundle[] newArray(int size) {
            return new TeamStatsPlayerRowBundle[size];
        }
    };

    /**
     * Chains five keys, and each one is consulted only when all earlier keys tie. For example, a
     * row at position 1 (a goalkeeper, since 1 <= 2) compared with a row at position 5 yields 1,
     * so the position-1 row sorts later whatever its matches played. Position and level come from
     * the Player. The last key uses String.compareTo, which is case-sensitive and needs both
     * public names to be non-null.
     */
    @Override
    public int compareTo(Object another){
        // The raw Comparable accepts any Object, so comparing against anything that is not a row
        // throws ClassCastException.
        TeamStatsPlayerRowBundle that = (TeamStatsPlayerRowBundle) another;
        // First, sort goalkeepers at the end of the list
        int compare = 0;
        if (this.isGoalkeeper() && !that.isGoalkeeper()) {
            compare = 1;
        } else if (!this.isGoalkeeper() && that.isGoalkeeper()) {
            compare = -1;
        }
        // Second, sort by matches played, descending order
        if (compare == 0) {
            int thisMatchesPlayed = this.teamStatsStatisticsBundle.getMatchesPlayed();
            int thatMatchesPlayed = that.teamStatsStatisticsBundle.getMatchesPlayed();
            compare = Utils.compareIntegerDecreasing(thisMatchesPlayed, thatMatchesPlayed);
            // Third, sort by player position, descending order
            if (compare == 0) {
                long thisPosition = this.getPlayerPosition();
                long thatPosition = that.getPlayerPosition();
                compare = Utils.compareLongDecreasing(thisPosition, thatPosition);
                // Fourth, sort by player level, descending order
                if (compare == 0) {
                    long thisLevel = this.player.getLevel();
                    long thatLevel = that.getPlayer().getLevel();
                    compare = Utils.compareLongDecreasing(thisLevel, thatLevel);
                    // Fifth, sort by `publicName`
                    if (compare == 0) {
                        String thisPublicName = this.player.getPublicName();
                        String thatPublicName = that.getPlayer().getPublicName();
                        compare = thisPublicName.compareTo(thatPublicName);
                    }
                }
            }
        }
        return compare;
    }

    /**
     * Position ids of 2 and below count as goalkeeper; position 3, for example, returns false.
     */
    public boolean isGoalkeeper() {
        return this.getPlayerPosition() <= 2;
    }

    /**
     * Prefers the first star position and falls back to the first compatible position when the
     * star list is null or empty. In that case the compatible list must hold at least one id.
     */
    public long getPlayerPosition() {
        long thisPosition;
        if (this.player.getStarPositionIds()!=null && this.player.getStarPositionIds().size()>0) {
            thisPosition = this.player.getStarPositionIds().get(0);
        } else {
            thisPosition = this.player.getCompatiblePositionIds().get(0);
        }
        return thisPosition;
    }
}
