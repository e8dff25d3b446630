/*
 * Serves as the element type of every event list in MatchSummaryTeamStats. Common fields (minute,
 * player name and id, offset) sit beside card fields (cardType from the JSON key "type",
 * cardExpulsion from "expulsion") and substitution fields (playerIdOut, playerIdIn). Any field the
 * JSON omits keeps its Java default of null, 0 or false.
 */
package com.galdezo.goldenmanager.match_summary.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class MatchSummaryEvent implements Parcelable {

    /**
     * The minute is kept as text, not a number, both in JSON and in the parcel.
     */
    private String minute;

    @SerializedName("player_name")
    private String playerName;

    @SerializedName("player_id")
    private long playerId;

    private int offset;

    @SerializedName("type")
    private String cardType;

    @SerializedName("expulsion")
    private boolean cardExpulsion;

    @SerializedName("player_id_out")
    private long playerIdOut;

    @SerializedName("player_id_in")
    private long playerIdIn;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eight values are written in a fixed order. The private Parcel constructor, reached only
     * through CREATOR, reads them back in the same order and with the same types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.minute);
        dest.writeString(this.playerName);
        dest.writeLong(this.playerId);
        dest.writeInt(this.offset);
        dest.writeString(this.cardType);
        dest.writeByte(this.cardExpulsion ? (byte) 1 : (byte) 0);
        dest.writeLong(this.playerIdOut);
        dest.writeLong(this.playerIdIn);
    }

    public MatchSummaryEvent() {
    }

    private MatchSummaryEvent(Parcel in) {
        this.minute = in.readString();
        this.playerName = in.readString();
        this.playerId = in.readLong();
        this.offset = in.readInt();
        this.cardType = in.readString();
        this.cardExpulsion = in.readByte() != 0;
        this.playerIdOut = in.readLong();
        this.playerIdIn = in.readLong();
    }

    public static final Parcelable.Creator<MatchSummaryEvent> CREATOR = new Parcelable.Creator<MatchSummaryEvent>() {
        @Override
        public MatchSummaryEvent createFromParcel(Parcel source) {
            return new MatchSummaryEvent(source);
        }

        @Override
        public MatchSummaryEvent[] newArray(int size) {
            return new MatchSummaryEvent[size];
        }
    };
}
