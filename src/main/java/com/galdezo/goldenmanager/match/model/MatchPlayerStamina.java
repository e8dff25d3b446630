/*
 * Pairs a match player id with that player's stamina value, read from JSON via the match_player_id
 * key and passed between Android components as a Parcelable. writeToParcel writes the id and then
 * the stamina, and the protected constructor, reached through CREATOR, reads them back in that
 * order.
 */
package com.galdezo.goldenmanager.match.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

/**
 * Model to hold match player stamina.
 *
 */
@Getter @ToString
public class MatchPlayerStamina implements Parcelable {

    @SerializedName("match_player_id")
    private String matchPlayerId;
    private int stamina;

    public MatchPlayerStamina() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.matchPlayerId);
        dest.writeInt(this.stamina);
    }

    protected MatchPlayerStamina(Parcel in) {
        // The order must mirror writeToParcel: the string first, then the int.
        this.matchPlayerId = in.readString();
        this.stamina = in.readInt();
    }

    public static final Creator<MatchPlayerStamina> CREATOR = new Creator<MatchPlayerStamina>() {
        @Override
        public MatchPlayerStamina createFromParcel(Parcel source) {
            return new MatchPlayerStamina(source);
        }

        @Override
        public MatchPlayerStamina[] newArray(int size) {
            return new MatchPlayerStamina[size];
        }
    };
}
