/*
 * Holds a league's setup and state and moves it between Android components as a Parcel. The state
 * covers level code, match ids, promotion and relegation counts, cup qualification positions,
 * season timing, a classification list and a played flag. The private Parcel constructor reads the
 * fields in the exact order writeToParcel writes them, with the id from IdentifiedObject last, and
 * CREATOR exposes that constructor to the platform. Only some fields have getters, and the date
 * and time values stay as raw strings.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

public class League extends IdentifiedObject implements Parcelable {

    String level_code;

    ArrayList<String> match_ids = new ArrayList<>();

    int promotions;
    int relegations;

    int champions_cup_positions;
    int challenge_cup_positions;
    int kerad_cup_positions;

    String created_at;
    String season_start;
    long interval_between_rounds;
    int classification_round_number;

    /**
     * A list of Long ids kept in the order received. It starts empty and is replaced as a whole
     * when read from a Parcel.
     */
    ArrayList<Long> classification = new ArrayList<>();
    int number_of_teams;
    boolean played;

    public League() {
    }

    /**
     * Any change to the field order here has to be made in writeToParcel too, or later values are
     * read from the wrong bytes.
     */
    private League(Parcel in) {

        this.level_code = in.readString();
        this.match_ids = (ArrayList<String>) in.readSerializable();
        this.promotions = in.readInt();
        this.relegations = in.readInt();
        this.champions_cup_positions = in.readInt();
        this.challenge_cup_positions = in.readInt();
        this.kerad_cup_positions = in.readInt();
        this.created_at = in.readString();
        this.season_start = in.readString();
        this.interval_between_rounds = in.readLong();
        this.classification_round_number = in.readInt();
        this.classification = (ArrayList<Long>) in.readSerializable();
        this.number_of_teams = in.readInt();
        // The played flag travels as a byte: the 1 or 0 written is read back, and any nonzero
        // value counts as true.
        this.played = in.readByte() != 0;
        this.id = in.readLong();
    }

    public String getLevel_code() {
        return level_code;
    }

    public ArrayList<String> getMatch_ids() {
        return match_ids;
    }

    public int getPromotions() {
        return promotions;
    }

    public int getRelegations() {
        return relegations;
    }

    public int getChampions_cup_positions() {
        return champions_cup_positions;
    }

    public int getChallenge_cup_positions() {
        return challenge_cup_positions;
    }

    public int getKerad_cup_positions() {
        return kerad_cup_positions;
    }

    public ArrayList<Long> getClassification() {
        return classification;
    }

    public int getNumber_of_teams() {
        return number_of_teams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeString(this.level_code);
        dest.writeSerializable(this.match_ids);
        dest.writeInt(this.promotions);
        dest.writeInt(this.relegations);
        dest.writeInt(this.champions_cup_positions);
        dest.writeInt(this.challenge_cup_positions);

        dest.writeInt(this.kerad_cup_positions);
        dest.writeString(this.created_at);
        dest.writeString(this.season_start);
        dest.writeLong(this.interval_between_rounds);
        dest.writeInt(this.classification_round_number);
        dest.writeSerializable(this.classification);
        dest.writeInt(this.number_of_teams);
        dest.writeByte(played ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);

    }

    /**
     * Android uses this public static CREATOR to rebuild League objects and arrays from a Parcel.
     */
    public static final Creator<League> CREATOR = new Creator<League>() {
        public League createFromParcel(Parcel in) {
            return new League(in);
        }

        public League[] newArray(int size) {
            return new League[size];
        }
    };

}
