/*
 * Combines a TeamPlayer, its Player and an optional MatchPlayer with display state: captain flag,
 * current stamina, starter flag and an age string. compareTo sorts bundles by four keys in turn:
 * starters first, then position, then level, then public name. The whole bundle, nested
 * parcelables included, moves through a Parcel.
 */
package com.galdezo.goldenmanager.lineup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.match.model.MatchPlayer;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.util.Utils;

/**
 * Comparable is used raw, so compareTo takes Object and casts it; comparing with anything other
 * than a TeamPlayerBundle throws ClassCastException.
 */
public class TeamPlayerBundle implements Parcelable, Comparable {

    @Override
    public String toString() {
        return "TeamPlayerBundle(teamPlayer=" + this.getTeamPlayer() + ", player=" + this.getPlayer() + ", matchPlayer=" + this.getMatchPlayer() + ", isCaptain=" + this.isCaptain() + ", currentStamina=" + this.getCurrentStamina() + ", starter=" + this.isStarter() + ", age=" + this.getAge() + ")";
    }

    public TeamPlayer teamPlayer;

    public Player player;

    public MatchPlayer matchPlayer;

    public boolean isCaptain;

    public int currentStamina;

    /**
     * starter and age are private and change only through their setters or a Parcel, while the
     * other five fields are public and can also be assigned directly.
     */
    private boolean starter;

    private String age;

    public void setAge(String age) {
        this.age = age;
    }

    public void setCaptain(boolean isCaptain) {
        this.isCaptain = isCaptain;
    }

    public void setCurrentStamina(int currentStamina) {
        this.currentStamina = currentStamina;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setStarter(boolean starter) {
        this.starter = starter;
    }

    public void setTeamPlayer(TeamPlayer teamPlayer) {
        this.teamPlayer = teamPlayer;
    }

    public TeamPlayerBundle() { }

    public TeamPlayer getTeamPlayer() {
        return teamPlayer;
    }

    public Player getPlayer() {
        return player;
    }

    public MatchPlayer getMatchPlayer() {
        return matchPlayer;
    }

    public boolean isCaptain() {
        return isCaptain;
    }

    public int getCurrentStamina() {
        return currentStamina;
    }

    public boolean isStarter() {
        return starter;
    }

    public String getAge() {
        return age;
    }

    /**
     * Leaves matchPlayer and age null, currentStamina 0 and both flags false; the three-argument
     * form also sets matchPlayer, and the four-argument form sets stamina as well.
     */
    public TeamPlayerBundle(TeamPlayer teamPlayer, Player player) {
        this.teamPlayer = teamPlayer;
        this.player = player;
    }

    public TeamPlayerBundle(TeamPlayer teamPlayer, Player player, MatchPlayer matchPlayer) {
        this.teamPlayer = teamPlayer;
        this.player = player;
        this.matchPlayer = matchPlayer;
    }

    public TeamPlayerBundle(TeamPlayer teamPlayer, Player player, MatchPlayer matchPlayer, int stamina) {
        this.teamPlayer = teamPlayer;
        this.player = player;
        this.matchPlayer = matchPlayer;
        this.currentStamina = stamina;
    }

    @Override
    public int compareTo(Object obj) {

        TeamPlayerBundle that = (TeamPlayerBundle) obj;

        int diff = 0;

        //1st. Starters first
        if (this.isStarter() && !that.isStarter()) {
            diff = -1;
        } else if (!this.isStarter() && that.isStarter()) {
            diff = 1;
        }

        //2nd. By position id, decreasing.
        if (diff == 0) {
            // Both positions come from getPlayerPosition, so each Player needs the position lists
            // that method requires.
            long thisPosition = this.getPlayerPosition();
            long thatPosition = that.getPlayerPosition();

            diff = Utils.compareLongDecreasing(thisPosition, thatPosition);

            //3rd. Best player first, inside groups.
            if (diff == 0) {
                // Level is compared the same way as position, and only an equal level falls
                // through to the name key.
                long thisLevel = player.getLevel();
                long thatLevel = that.getPlayer().getLevel();

                diff = Utils.compareLongDecreasing(thisLevel, thatLevel);

                //4th. Alphabetical order. For those with exactly the same level.
                if (diff == 0) {

                    String thisPublicName = this.player.getPublicName();
                    String thatPublicName = that.getPlayer().getPublicName();

                    // String.compareTo orders by UTF-16 char values, so it is case-sensitive: "B"
                    // sorts before "a" because 'B' is 66 and 'a' is 97. A null public name on this
                    // side throws NullPointerException.
                    diff = thisPublicName.compareTo(thatPublicName);
                }
            }
        }

        return diff;
    }

    public long getPlayerPosition() {
        long thisPosition;
        //There is a preference to get the first star position. If exists.
        if (player.getStarPositionIds() != null && player.getStarPositionIds().size() > 0) {
            thisPosition = player.getStarPositionIds().get(0);
        } else {
            thisPosition = player.getCompatiblePositionIds().get(0);
        }

        return thisPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects go through writeParcelable with flags 0; a null matchPlayer, as the
        // two-argument constructor leaves it, is written as a null marker and read back as null.
        dest.writeParcelable(this.teamPlayer, 0);
        dest.writeParcelable(this.player, 0);
        dest.writeParcelable(this.matchPlayer, 0);
        dest.writeByte(this.isCaptain ? (byte) 1 : (byte) 0);
        dest.writeInt(this.currentStamina);
        dest.writeByte(this.starter ? (byte) 1 : (byte) 0);
        dest.writeString(this.age);
    }

    protected TeamPlayerBundle(Parcel in) {
        // Each read passes the nested class's loader so the framework can find its CREATOR; the
        // read order must match writeToParcel exactly.
        this.teamPlayer = in.readParcelable(TeamPlayer.class.getClassLoader());
        this.player = in.readParcelable(Player.class.getClassLoader());
        this.matchPlayer = in.readParcelable(MatchPlayer.class.getClassLoader());
        this.isCaptain = in.readByte() != 0;
        this.currentStamina = in.readInt();
        this.starter = in.readByte() != 0;
        this.age = in.readString();
    }

    public static final Parcelable.Creator<TeamPlayerBundle> CREATOR = new Parcelable.Creator<TeamPlayerBundle>() {
        public TeamPlayerBundle createFromParcel(Parcel source) {
            return new TeamPlayerBundle(source);
        }

        public TeamPlayerBundle[] newArray(int size) {
            return new TeamPlayerBundle[size];
        }
    };
}
