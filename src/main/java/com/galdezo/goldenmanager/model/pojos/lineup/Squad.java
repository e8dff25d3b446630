/*
 * Parcelable team squad that splits a team's player ids into starters, substitutes and unpicked
 * players. It also records the chosen mentality and intensity ids, a lineup id list, the captain,
 * the free-kick and penalty takers, and the owning team id. Gson maps snake_case JSON keys onto
 * the fields through @SerializedName. Parceling writes eleven values in one fixed order, and the
 * private Parcel constructor replays that order exactly.
 */
package com.galdezo.goldenmanager.model.pojos.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;
import java.util.Arrays;

public class Squad extends IdentifiedObject implements Parcelable {

    @SerializedName("starter_team_player_ids")
    private ArrayList<Long> starterTeamPlayerIds = new ArrayList<>();

    @SerializedName("substitute_team_player_ids")
    private ArrayList<Long> substituteTeamPlayerIds = new ArrayList<>();

    @SerializedName("non_picked_team_player_ids")
    private ArrayList<Long> nonPickedTeamPlayerIds = new ArrayList<>();

    @SerializedName("mentality_id")
    private long mentalityId;

    @SerializedName("intensity_id")
    private long intensityId;

    private ArrayList<Long> lineup = new ArrayList<>();

    /**
     * Like the other single-player ids, this is a primitive long, so it reads 0 until JSON, a
     * parcel or a setter gives it a value.
     */
    @SerializedName("captain_team_player_id")
    private long captainTeamPlayerId;

    @SerializedName("freekicker_taker_team_player_id")
    private long freekickerTakerTeamPlayerId;

    @SerializedName("penalty_taker_team_player_id")
    private long penaltyTakerTeamPlayerId;


    @SerializedName("team_id")
    private long teamId;


    public static final Creator<Squad> CREATOR = new Creator<Squad>() {
        public Squad createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        public Squad[] newArray(int i) {
            return createArray(i);
        }

        public Squad parseParcel(Parcel parcel) {
            return new Squad(parcel);
        }

        public Squad[] createArray(int i) {
            return new Squad[i];
        }
    };

    public Squad() {

    }

    private Squad(Parcel parcel) {
        // Three unchecked casts back to ArrayList<Long>. Each slot holds the list writeToParcel
        // put there, so the order starter, substitute, non-picked must not change.
        this.starterTeamPlayerIds = (ArrayList<Long>) parcel.readSerializable();
        this.substituteTeamPlayerIds = (ArrayList<Long>) parcel.readSerializable();
        this.nonPickedTeamPlayerIds = (ArrayList<Long>) parcel.readSerializable();
        this.mentalityId = parcel.readLong();
        this.intensityId = parcel.readLong();
        this.lineup = (ArrayList<Long>) parcel.readSerializable();
        this.captainTeamPlayerId = parcel.readLong();
        this.freekickerTakerTeamPlayerId = parcel.readLong();
        this.penaltyTakerTeamPlayerId = parcel.readLong();
        this.teamId = parcel.readLong();
        // id, inherited from IdentifiedObject, is read last because writeToParcel writes it last.
        this.id = parcel.readLong();
    }

    public ArrayList<Long> getStarterTeamPlayerIds() {
        return starterTeamPlayerIds;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show up in this
     * squad. The getters likewise return the live lists rather than copies.
     */
    public void setStarterTeamPlayerIds(ArrayList<Long> starterTeamPlayerIds) {
        this.starterTeamPlayerIds = starterTeamPlayerIds;
    }

    public ArrayList<Long> getSubstituteTeamPlayerIds() {
        return substituteTeamPlayerIds;
    }

    public void setSubstituteTeamPlayerIds(ArrayList<Long> substituteTeamPlayerIds) {
        this.substituteTeamPlayerIds = substituteTeamPlayerIds;
    }

    public ArrayList<Long> getNonPickedTeamPlayerIds() {
        return nonPickedTeamPlayerIds;
    }

    public void setNonPickedTeamPlayerIds(ArrayList<Long> nonPickedTeamPlayerIds) {
        this.nonPickedTeamPlayerIds = nonPickedTeamPlayerIds;
    }

    public long getMentalityId() {
        return mentalityId;
    }


    public void setMentalityId(long mentalityId) {
        this.mentalityId = mentalityId;
    }

    public ArrayList<Long> getLineup() {
        return lineup;
    }

    public void setLineup(ArrayList<Long> lineup) {
        this.lineup = lineup;
    }

    public long getCaptainTeamPlayerId() {
        return captainTeamPlayerId;
    }

    public void setCaptainTeamPlayerId(long captainTeamPlayerId) {
        this.captainTeamPlayerId = captainTeamPlayerId;
    }

    public long getFreekickerTakerTeamPlayerId() {
        return freekickerTakerTeamPlayerId;
    }

    public void setFreekickerTakerTeamPlayerId(long freekickerTakerTeamPlayerId) {
        this.freekickerTakerTeamPlayerId = freekickerTakerTeamPlayerId;
    }

    public long getPenaltyTakerTeamPlayerId() {
        return penaltyTakerTeamPlayerId;
    }

    public void setPenaltyTakerTeamPlayerId(long penaltyTakerTeamPlayerId) {
        this.penaltyTakerTeamPlayerId = penaltyTakerTeamPlayerId;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) { this.teamId = teamId; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes eleven values in the order the Parcel constructor reads them. A new field must be
        // added at the same position in both methods.
        parcel.writeSerializable(starterTeamPlayerIds);
        parcel.writeSerializable(substituteTeamPlayerIds);
        parcel.writeSerializable(nonPickedTeamPlayerIds);
        parcel.writeLong(mentalityId);
        parcel.writeLong(intensityId);
        parcel.writeSerializable(lineup);
        parcel.writeLong(captainTeamPlayerId);
        parcel.writeLong(freekickerTakerTeamPlayerId);
        parcel.writeLong(penaltyTakerTeamPlayerId);
        parcel.writeLong(teamId);
        parcel.writeLong(id);
    }


    @Override
    public String toString() {
        // Arrays.deepToString over toArray() requires the three player-id lists to be non-null, or
        // this throws NullPointerException. lineup is concatenated directly, so a null lineup just
        // prints null.
        return "Squad{" +
                "starterTeamPlayerIds=" + Arrays.deepToString(starterTeamPlayerIds.toArray()) +
                ", substituteTeamPlayerIds=" + Arrays.deepToString(substituteTeamPlayerIds.toArray()) +
                ", nonPickedTeamPlayerIds=" + Arrays.deepToString(nonPickedTeamPlayerIds.toArray()) +
                ", mentalityId=" + mentalityId +
                ", intensityId=" + intensityId +
                ", lineup=" + lineup +
                ", captainTeamPlayerId=" + captainTeamPlayerId +
                ", freekickerTakerTeamPlayerId=" + freekickerTakerTeamPlayerId +
                ", penaltyTakerTeamPlayerId=" + penaltyTakerTeamPlayerId +
                ", teamId=" + teamId +
                '}';
    }
}
