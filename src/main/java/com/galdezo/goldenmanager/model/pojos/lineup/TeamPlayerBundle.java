/*
 * Parcelable bundle that joins a TeamPlayer with its Player record, an optional MatchPlayer, a
 * captain flag and a current stamina value. The fields are public and also exposed through getters
 * and setters, so callers may change them directly. The three constructors differ only in what
 * they fill; anything not passed keeps its Java default. Parceling writes the three objects as
 * nested Parcelables, then the flag and stamina, in the order the private Parcel constructor reads
 * them.
 */
package com.galdezo.goldenmanager.model.pojos.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.match.MatchPlayer;
import com.galdezo.goldenmanager.model.pojos.market.Player;

public class TeamPlayerBundle implements Parcelable {

    public TeamPlayer teamPlayer;

    public Player player;

    public MatchPlayer matchPlayer;

    public boolean isCaptain;

    public int currentStamina;

    /**
     * Leaves matchPlayer null, isCaptain false and currentStamina 0.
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

    public TeamPlayerBundle(TeamPlayer teamPlayer, Player player, MatchPlayer matchPlayer,
                            int currentStamina) {
        this.teamPlayer = teamPlayer;
        this.player = player;
        this.matchPlayer = matchPlayer;
        this.currentStamina = currentStamina;
    }

    @Override
    public String toString() {
        return "TeamPlayerBundle{" +
                "teamPlayer=" + teamPlayer +
                ", player=" + player +
                ", matchPlayer=" + matchPlayer +
                ", isCaptain=" + isCaptain +
                ", currentStamina=" + currentStamina +
                '}';
    }

    public TeamPlayer getTeamPlayer() {
        return teamPlayer;
    }

    public void setTeamPlayer(TeamPlayer teamPlayer) {
        this.teamPlayer = teamPlayer;
    }

    public Player getPlayer() {
        return player;
    }

    public MatchPlayer getMatchPlayer() {
        return matchPlayer;
    }

    public void setCaptain(boolean isCaptain) {
        this.isCaptain = isCaptain;
    }

    public void setCurrentStamina(int currentStamina) {
        this.currentStamina = currentStamina;
    }

    public static final Creator<TeamPlayerBundle> CREATOR = new Creator<TeamPlayerBundle>() {
        @Override
        public TeamPlayerBundle createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public TeamPlayerBundle[] newArray(int i) {
            return createArray(i);
        }

        public TeamPlayerBundle parseParcel(Parcel parcel) {
            return new TeamPlayerBundle(parcel);
        }

        public TeamPlayerBundle[] createArray(int i) {
            return new TeamPlayerBundle[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(teamPlayer, 0);
        parcel.writeParcelable(player, 0);
        // matchPlayer may be null here. writeParcelable writes a null marker and readParcelable
        // returns null for it, so the null survives the round trip.
        parcel.writeParcelable(matchPlayer, 0);
        // isCaptain travels as a byte, 1 or 0, and reads back as true for any non-zero byte.
        parcel.writeByte(isCaptain ? (byte) 1 : (byte) 0);
        parcel.writeInt(currentStamina);
    }

    public TeamPlayerBundle() {

    }

    private TeamPlayerBundle(Parcel in) {
        // Each nested read uses its own class's loader so the parcel can resolve the class name
        // stored by writeParcelable. The order must stay teamPlayer, player, matchPlayer, flag,
        // stamina.
        teamPlayer = in.readParcelable(TeamPlayer.class.getClassLoader());
        player = in.readParcelable(Player.class.getClassLoader());
        matchPlayer = in.readParcelable(MatchPlayer.class.getClassLoader());
        isCaptain = in.readByte() != 0;
        currentStamina = in.readInt();
    }
}
