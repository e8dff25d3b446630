/*
 * Holds one player's state inside a live match, filled from JSON through the @SerializedName keys
 * and passed between Android components as a Parcelable. The protected constructor reads the eight
 * fields in the same order writeToParcel writes them, and CREATOR calls that constructor to
 * rebuild instances.
 */
package com.galdezo.goldenmanager.match.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Class to hold a player inside a live match.
 *
 */
@Getter
@ToString
public class MatchPlayer implements Parcelable {

    private String id;
    @SerializedName("player_id")
    private long playerId;
    private int stamina;
    private boolean injured;
    @SerializedName("match_squad_id")
    private long matchSquadId;
    @SerializedName("red_card")
    private boolean redCard;
    /**
     * benched and substituted are the only mutable fields; both start false and survive a parcel
     * round trip as the last two bytes.
     */
    @Setter
    private boolean benched = false;
    @Setter
    private boolean substituted = false;

    public MatchPlayer() {
    }

    protected MatchPlayer(Parcel in) {
        id = in.readString();
        playerId = in.readLong();
        stamina = in.readInt();
        // Each boolean is one byte, and a nonzero byte reads back as true, matching the 1 or 0
        // written in writeToParcel.
        injured = in.readByte() != 0;
        matchSquadId = in.readLong();
        redCard = in.readByte() != 0;
        benched = in.readByte() != 0;
        substituted = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(playerId);
        dest.writeInt(stamina);
        dest.writeByte((byte) (injured ? 1 : 0));
        dest.writeLong(matchSquadId);
        dest.writeByte((byte) (redCard ? 1 : 0));
        dest.writeByte((byte) (benched ? 1 : 0));
        dest.writeByte((byte) (substituted ? 1 : 0));
    }

    public static final Creator<MatchPlayer> CREATOR = new Creator<MatchPlayer>() {
        @Override
        public MatchPlayer createFromParcel(Parcel source) {
            return new MatchPlayer(source);
        }

        @Override
        public MatchPlayer[] newArray(int size) {
            return new MatchPlayer[size];
        }
    };
}
