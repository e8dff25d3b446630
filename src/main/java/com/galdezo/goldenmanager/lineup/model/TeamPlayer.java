/*
 * Records one player's state within a team: yellow card count, red card flag, injury id, base
 * stamina and the linked player and squad ids. getIssueType reduces the card and injury state to a
 * single GlobalHelper.PlayerIssueType, and parcelling writes the superclass part before these six
 * fields.
 */
package com.galdezo.goldenmanager.lineup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class TeamPlayer extends IdentifiedObject implements Parcelable {

    @SerializedName("yellow_cards")
    private int yellowCards;

    @SerializedName("red_card")
    private boolean redCard;

    @SerializedName("injury_id")
    private long injuryId;

    @SerializedName("base_stamina")
    private int baseStamina;

    @SerializedName("player_id")
    private long playerId;

    @SerializedName("squad_id")
    private long squadId;

    public void setInjuryId(long injuryId) {
        this.injuryId = injuryId;
    }

    public void setRedCard(boolean redCard) {
        this.redCard = redCard;
    }

    public void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public boolean isRedCard() {
        return redCard;
    }

    public long getInjuryId() {
        return injuryId;
    }

    public long getPlayerId() {
        return playerId;
    }

    public GlobalHelper.PlayerIssueType getIssueType() {
        // Checks run in priority order and the first match wins: a red card beats everything, two
        // or more yellows beat an injury, and an injury beats a single yellow. For example 1
        // yellow with injuryId 7 gives INJURED, 2 yellows with injuryId 7 give
        // SHOWN_DOUBLE_YELLOW_CARD, and with no red card and injuryId 0, a count of 0 or below
        // gives NONE.
        if (isRedCard()) return GlobalHelper.PlayerIssueType.SHOWN_RED_CARD;
        else if (getYellowCards() > 1) return GlobalHelper.PlayerIssueType.SHOWN_DOUBLE_YELLOW_CARD;
        else if (injuryId != 0) return GlobalHelper.PlayerIssueType.INJURED;
        else if (getYellowCards() == 1) return GlobalHelper.PlayerIssueType.SHOWN_YELLOW_CARD;
        else return GlobalHelper.PlayerIssueType.NONE;
    }

    public TeamPlayer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, and the Parcel constructor calls super(in) first,
        // so both sides stay aligned before the six own fields follow in matching order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.yellowCards);
        // The boolean travels as byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.redCard ? (byte) 1 : (byte) 0);
        dest.writeLong(this.injuryId);
        dest.writeInt(this.baseStamina);
        dest.writeLong(this.playerId);
        dest.writeLong(this.squadId);
    }

    protected TeamPlayer(Parcel in) {
        super(in);
        this.yellowCards = in.readInt();
        this.redCard = in.readByte() != 0;
        this.injuryId = in.readLong();
        this.baseStamina = in.readInt();
        this.playerId = in.readLong();
        this.squadId = in.readLong();
    }

    public static final Parcelable.Creator<TeamPlayer> CREATOR = new Parcelable.Creator<TeamPlayer>() {
        public TeamPlayer createFromParcel(Parcel source) {
            return new TeamPlayer(source);
        }

        public TeamPlayer[] newArray(int size) {
            return new TeamPlayer[size];
        }
    };
}
