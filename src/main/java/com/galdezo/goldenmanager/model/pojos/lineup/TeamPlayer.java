/*
 * Parcelable record of one player's state within a team: yellow cards shown, a red card flag, an
 * injury id, base stamina, the linked player and squad ids, and the inherited id. getIssueType
 * folds the card and injury fields into a single GlobalHelper.PlayerIssueType. Parceling writes
 * seven values in the order the private Parcel constructor reads them.
 */
package com.galdezo.goldenmanager.model.pojos.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class TeamPlayer extends IdentifiedObject implements Parcelable {

    private int yellow_cards;

    private boolean red_card;

    /**
     * getIssueType treats 0 as no injury; any other value counts as injured.
     */
    private long injury_id;

    private int base_stamina;

    private long player_id;

    private long squad_id;


    public int getYellow_cards() {
        return yellow_cards;
    }

    public void setYellow_cards(int yellow_cards) {
        this.yellow_cards = yellow_cards;
    }

    public boolean isRed_card() {
        return red_card;
    }

    public void setRed_card(boolean red_card) {
        this.red_card = red_card;
    }

    public long getInjury_id() {
        return injury_id;
    }

    public void setInjury_id(long injury_id) {
        this.injury_id = injury_id;
    }

    public long getPlayer_id() {
        return player_id;
    }



    public static Creator<TeamPlayer> CREATOR = new Creator<TeamPlayer>() {
        @Override
        public TeamPlayer createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public TeamPlayer[] newArray(int i) {
            return createArray(i);
        }

        public TeamPlayer parseParcel(Parcel parcel) {
            return new TeamPlayer(parcel);
        }

        public TeamPlayer[] createArray(int i) {
            return new TeamPlayer[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(yellow_cards);
        // red_card is stored as a byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        parcel.writeByte(red_card ? (byte) 1 : (byte) 0);
        parcel.writeLong(injury_id);
        parcel.writeInt(base_stamina);
        parcel.writeLong(player_id);
        parcel.writeLong(squad_id);
        parcel.writeLong(id);
    }

    public TeamPlayer() {

    }

    private TeamPlayer(Parcel parcel) {
        yellow_cards = parcel.readInt();
        red_card = parcel.readByte() != 0;
        injury_id = parcel.readLong();
        base_stamina = parcel.readInt();
        player_id = parcel.readLong();
        squad_id = parcel.readLong();
        id = parcel.readLong();
    }

    @Override
    public String toString() {
        return "TeamPlayer{" +
                "yellow_cards=" + yellow_cards +
                ", red_card=" + red_card +
                ", injury_id=" + injury_id +
                ", base_stamina=" + base_stamina +
                ", player_id=" + player_id +
                ", squad_id=" + squad_id +
                '}';
    }

    /**
     * Checks run in priority order and only the first match is reported: a red card, then more
     * than one yellow, then exactly one yellow, then a non-zero injury_id, else NONE. For example,
     * yellow_cards = 2 with injury_id = 7 and no red card gives SHOWN_DOUBLE_YELLOW_CARD, and the
     * injury is not reported. A zero or negative yellow count falls through to the injury check.
     */
    public GlobalHelper.PlayerIssueType getIssueType() {
        return isRed_card() ? GlobalHelper.PlayerIssueType.SHOWN_RED_CARD :
                    getYellow_cards() > 1 ? GlobalHelper.PlayerIssueType.SHOWN_DOUBLE_YELLOW_CARD :
                            getYellow_cards() == 1 ? GlobalHelper.PlayerIssueType.SHOWN_YELLOW_CARD :
                                    injury_id != 0 ? GlobalHelper.PlayerIssueType.INJURED :
                                        GlobalHelper.PlayerIssueType.NONE;
    }
}
