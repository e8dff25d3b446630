/*
 * Holds one player's state within a match: a string id, a player id, stamina, injured and red card
 * flags, a match squad id and a sustituted flag. setSustituted is the only way to change a value
 * from outside, and the other fields are exposed through getters alone. Parceling writes the id,
 * player id, stamina and flags in a fixed order that the Parcel constructor follows one for one.
 */
package com.galdezo.goldenmanager.model.match;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchPlayer implements Parcelable {

    private String id;
    private long player_id;
    private int stamina;
    private boolean injured;
    private long match_squad_id;
    private boolean red_card;
    private boolean sustituted;

    @Override
    public String toString() {
        return "MatchPlayer{" +
                "id='" + id + '\'' +
                ", player_id=" + player_id +
                ", stamina=" + stamina +
                ", injured=" + injured +
                ", match_squad_id=" + match_squad_id +
                ", red_card=" + red_card +
                ", sustituted=" + sustituted +
                '}';
    }

    public String getId() {
        return id;
    }

    public long getPlayer_id() {
        return player_id;
    }

    public int getStamina() {
        return stamina;
    }

    public boolean isInjured() {
        return injured;
    }

    public long getMatch_squad_id() {
        return match_squad_id;
    }

    public boolean isRed_card() {
        return red_card;
    }

    /**********************************************
     ****************** PARCELABLE ****************
     **********************************************/

    public static final Parcelable.Creator<MatchPlayer> CREATOR = new Parcelable.Creator<MatchPlayer>() {
        @Override
        public MatchPlayer createFromParcel(Parcel in) {
            return createMatchPlayer(in);
        }

        @Override
        public MatchPlayer[] newArray(int size) {
            return createMatchPlayerArray(size);
        }

        public MatchPlayer createMatchPlayer(Parcel in) {
            return new MatchPlayer(in);
        }

        public MatchPlayer[] createMatchPlayerArray(int size) {
            return new MatchPlayer[size];
        }
    };

    /**
     * Leaves the id null, the numbers at zero and every flag false.
     */
    public MatchPlayer() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; each boolean comes from one
     * byte, where nonzero means true.
     */
    private MatchPlayer(Parcel in) {
        this.id = in.readString();
        this.player_id = in.readLong();
        this.stamina = in.readInt();
        this.injured = in.readByte() != 0;
        this.match_squad_id = in.readLong();
        this.red_card = in.readByte() != 0;
        this.sustituted = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeLong(this.player_id);
        dest.writeInt(this.stamina);
        // Flags are stored as the bytes 1 and 0; for example, injured true and red_card false
        // write 1 and then, after the squad id, 0.
        dest.writeByte((byte) (this.injured ? 1 : 0));
        dest.writeLong(this.match_squad_id);
        dest.writeByte((byte) (this.red_card ? 1 : 0));
        dest.writeByte((byte) (this.sustituted ? 1 : 0));
    }

    public boolean isSustituted() {
        return sustituted;
    }

    /**
     * This is the only setter, so sustituted is the one field callers can change once the object
     * is built.
     */
    public void setSustituted(boolean sustituted) {
        this.sustituted = sustituted;
    }
}
