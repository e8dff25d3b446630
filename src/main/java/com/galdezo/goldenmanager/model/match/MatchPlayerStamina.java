/*
 * Pairs a match player id with a stamina value; MatchEvent carries a list of these. Each pair is
 * parceled as a string followed by an int, and the Parcel constructor reads them back in that
 * order. The no-argument constructor leaves the id null and stamina at zero.
 */
package com.galdezo.goldenmanager.model.match;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchPlayerStamina implements Parcelable {

    private String match_player_id;
    private int stamina;

    @Override
    public String toString() {
        return "MatchPlayerStamina{" +
                "match_player_id='" + match_player_id + '\'' +
                ", stamina=" + stamina +
                '}';
    }

    public String getMatch_player_id() {
        return match_player_id;
    }

    public int getStamina() {
        return stamina;
    }

    /**********************************************
     ****************** PARCELABLE ****************
     **********************************************/

    public static final Parcelable.Creator<MatchPlayerStamina> CREATOR = new Parcelable.Creator<MatchPlayerStamina>() {
        // Hands the parcel to the private constructor, while newArray returns an array whose slots
        // are all null.
        @Override
        public MatchPlayerStamina createFromParcel(Parcel in) {
            return createMatchPlayerStamina(in);
        }

        @Override
        public MatchPlayerStamina[] newArray(int size) {
            return createMatchPlayerStaminaArray(size);
        }

        public MatchPlayerStamina createMatchPlayerStamina(Parcel in) {
            return new MatchPlayerStamina(in);
        }

        public MatchPlayerStamina[] createMatchPlayerStaminaArray(int size) {
            return new MatchPlayerStamina[size];
        }
    };

    public MatchPlayerStamina() {
    }

    private MatchPlayerStamina(Parcel in) {
        this.match_player_id = in.readString();
        this.stamina = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.match_player_id);
        dest.writeInt(this.stamina);
    }
}
