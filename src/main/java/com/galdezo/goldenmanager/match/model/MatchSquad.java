/*
 * Holds one team's squad in a live match, decoded from JSON through the @SerializedName keys and
 * carried between Android components as a Parcelable. The private constructor, reachable only
 * through CREATOR, reads the fields in exactly the order writeToParcel writes them, ending with
 * the id inherited from IdentifiedObject. The two helper methods turn the string starter and
 * substitute ids into numbers by taking the part after the first hyphen.
 */
package com.galdezo.goldenmanager.match.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Model to hold the squad of a team in a match.
 *
 */
@Getter
@ToString
public class MatchSquad extends IdentifiedObject implements Parcelable {

    @SerializedName("team_id") private long teamId;
    @Setter @SerializedName("starter_match_player_ids") private ArrayList<String> starterMatchPlayerIds = new ArrayList<>();
    @Setter @SerializedName("substitute_match_player_ids") private ArrayList<String> substituteMatchPlayerIds = new ArrayList<>();
    @Setter @SerializedName("mentality_id") private long mentalityId;
    @Setter @SerializedName("intensity_id") private long intensityId;
    @Setter private ArrayList<Long> lineup = new ArrayList<>();
    @SerializedName("captain_match_player_id") private String captainMatchPlayerId;
    @SerializedName("freekicker_taker_match_player_id") private String freekickerTakerMatchPlayerId;
    @SerializedName("penalty_taker_match_player_id") private String penaltyTakerMatchPlayerId;
    @SerializedName("live_match_id") private String liveMatchId;
    @SerializedName("attack_bonus") private int attackBonus;
    @SerializedName("defense_bonus") private int defenseBonus;
    @SerializedName("passing_bonus") private int passingBonus;

    public MatchSquad() {
    }

    /**
     * The three lists travel as Java-serialized objects and come back through unchecked casts; if
     * a list was null when written, the field is null here rather than an empty list.
     */
    private MatchSquad(Parcel in) {
        teamId = in.readLong();
        starterMatchPlayerIds = (ArrayList<String>) in.readSerializable();
        substituteMatchPlayerIds = (ArrayList<String>) in.readSerializable();
        mentalityId = in.readLong();
        intensityId = in.readLong();
        lineup = (ArrayList<Long>) in.readSerializable();
        captainMatchPlayerId = in.readString();
        freekickerTakerMatchPlayerId = in.readString();
        penaltyTakerMatchPlayerId = in.readString();
        liveMatchId = in.readString();
        attackBonus = in.readInt();
        defenseBonus = in.readInt();
        passingBonus = in.readInt();
        // The inherited id is read last because writeToParcel writes it after the bonuses; moving
        // it on only one side misaligns the values.
        id = in.readLong();
    }

    public ArrayList<Long> getStarterMatchPlayerIdsLong() {
        ArrayList<Long> starterIdList = new ArrayList<>();
        for (String s : starterMatchPlayerIds) {
            // split("-")[1] keeps the text between the first and second hyphen, so "7-345" gives
            // 345 and "7-345-2" also gives 345; an id without a hyphen throws
            // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
            long id = Long.valueOf(s.split("-")[1]);
            starterIdList.add(id);
        }
        return starterIdList;
    }

    public ArrayList<Long> getSubstituteMatchPlayerIdsLong() {
        ArrayList<Long> substituteIdList = new ArrayList<>();
        for (String s : substituteMatchPlayerIds) {
            // This uses the same parsing as the starter list; the result keeps the input order,
            // and an empty list yields an empty result.
            long id = Long.valueOf(s.split("-")[1]);
            substituteIdList.add(id);
        }
        return substituteIdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(teamId);
        dest.writeSerializable(starterMatchPlayerIds);
        dest.writeSerializable(substituteMatchPlayerIds);
        dest.writeLong(mentalityId);
        dest.writeLong(intensityId);
        dest.writeSerializable(lineup);
        dest.writeString(captainMatchPlayerId);
        dest.writeString(freekickerTakerMatchPlayerId);
        dest.writeString(penaltyTakerMatchPlayerId);
        dest.writeString(liveMatchId);
        dest.writeInt(attackBonus);
        dest.writeInt(defenseBonus);
        dest.writeInt(passingBonus);
        dest.writeLong(id);
    }

    public static final Creator<MatchSquad> CREATOR = new Creator<MatchSquad>() {
        @Override
        public MatchSquad createFromParcel(Parcel source) {
            return new MatchSquad(source);
        }

        @Override
        public MatchSquad[] newArray(int size) {
            return new MatchSquad[size];
        }
    };
}
