/*
 * Holds one card from a match (the minute as text, the player's name, a type string and an
 * expulsion flag) and moves it through a Parcel. The private constructor reads the four fields in
 * the order writeToParcel writes them, and CREATOR calls that constructor. MatchSummaryTeamStats
 * keeps these cards in its cards list.
 */
package com.galdezo.goldenmanager.model.pojos.match;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchSummaryCard implements Parcelable {

    private String minute;
    private String player_name;
    private String type;
    private boolean expulsion;

    public MatchSummaryCard() {
    }

    private MatchSummaryCard(Parcel in) {
        minute = in.readString();
        player_name = in.readString();
        type = in.readString();
        // The expulsion flag is one byte: 1 for true, 0 for false, and any nonzero byte reads back
        // as true.
        expulsion = in.readByte() != 0;
    }

    public static final Creator<MatchSummaryCard> CREATOR = new Creator<MatchSummaryCard>() {
        @Override
        public MatchSummaryCard createFromParcel(Parcel in) {
            return new MatchSummaryCard(in);
        }

        @Override
        public MatchSummaryCard[] newArray(int size) {
            return new MatchSummaryCard[size];
        }
    };

    @Override
    public String toString() {
        return "MatchSummaryCard{" +
                "minute='" + minute + '\'' +
                ", player_name='" + player_name + '\'' +
                ", type='" + type + '\'' +
                ", expulsion=" + expulsion +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(minute);
        dest.writeString(player_name);
        dest.writeString(type);
        dest.writeByte((byte) (expulsion ? 1 : 0));
    }
}
