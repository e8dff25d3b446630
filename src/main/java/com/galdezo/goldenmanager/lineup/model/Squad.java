/*
 * Represents a team's match selection: starters, substitutes and unpicked players as lists of
 * team-player ids, a lineup list, mentality and intensity ids, captain, free-kick and penalty
 * taker ids, and the team id, with JSON keys set by SerializedName. Setters replace whole lists or
 * ids, getters return the live lists, and the copy constructor shares those lists with its source.
 * writeToParcel and the Parcel constructor move eleven values in one fixed order that both sides
 * must keep.
 */
package com.galdezo.goldenmanager.lineup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

public class Squad extends IdentifiedObject implements Parcelable {

    @SerializedName("starter_team_player_ids")
    private ArrayList<Long> starterTeamPlayerIds = new ArrayList<>();

    @SerializedName("substitute_team_player_ids")
    private ArrayList<Long> substituteTeamPlayerIds = new ArrayList<>();

    @SerializedName("non_picked_team_player_ids")
    private ArrayList<Long> nonPickedTeamPlayerIds = new ArrayList<>();

    private ArrayList<Long> lineup = new ArrayList<>();

    @SerializedName("mentality_id")
    private long mentalityId;

    @SerializedName("intensity_id")
    private long intensityId;

    @SerializedName("captain_team_player_id")
    private long captainTeamPlayerId;

    @SerializedName("freekicker_taker_team_player_id")
    private long freekickerTakerTeamPlayerId;

    @SerializedName("penalty_taker_team_player_id")
    private long penaltyTakerTeamPlayerId;

    @SerializedName("team_id")
    private long teamId;

    public Squad() { }

    public void setCaptainTeamPlayerId(long captainTeamPlayerId) {
        this.captainTeamPlayerId = captainTeamPlayerId;
    }

    public void setFreekickerTakerTeamPlayerId(long freekickerTakerTeamPlayerId) {
        this.freekickerTakerTeamPlayerId = freekickerTakerTeamPlayerId;
    }

    public void setIntensityId(long intensityId) {
        this.intensityId = intensityId;
    }

    public void setLineup(ArrayList<Long> lineup) {
        // Stores the caller's list itself, not a copy, so later edits to that list show up in this
        // Squad; the other list setters behave the same way.
        this.lineup = lineup;
    }

    public void setMentalityId(long mentalityId) {
        this.mentalityId = mentalityId;
    }

    public void setNonPickedTeamPlayerIds(ArrayList<Long> nonPickedTeamPlayerIds) {
        this.nonPickedTeamPlayerIds = nonPickedTeamPlayerIds;
    }

    public void setPenaltyTakerTeamPlayerId(long penaltyTakerTeamPlayerId) {
        this.penaltyTakerTeamPlayerId = penaltyTakerTeamPlayerId;
    }

    public void setStarterTeamPlayerIds(ArrayList<Long> starterTeamPlayerIds) {
        this.starterTeamPlayerIds = starterTeamPlayerIds;
    }

    public void setSubstituteTeamPlayerIds(ArrayList<Long> substituteTeamPlayerIds) {
        this.substituteTeamPlayerIds = substituteTeamPlayerIds;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    private Squad(Parcel in) {
        // Reads the eleven values in the order writeToParcel writes them; each list cast is
        // unchecked and holds only because that slot was written from an ArrayList<Long> field.
        this.starterTeamPlayerIds = (ArrayList<Long>) in.readSerializable();
        this.substituteTeamPlayerIds = (ArrayList<Long>) in.readSerializable();
        this.nonPickedTeamPlayerIds = (ArrayList<Long>) in.readSerializable();
        this.mentalityId = in.readLong();
        this.intensityId = in.readLong();
        // lineup sits sixth, after intensityId, instead of in field declaration order; moving this
        // read without moving the matching write would misread every later value.
        this.lineup = (ArrayList<Long>) in.readSerializable();
        this.captainTeamPlayerId = in.readLong();
        this.freekickerTakerTeamPlayerId = in.readLong();
        this.penaltyTakerTeamPlayerId = in.readLong();
        this.teamId = in.readLong();
        this.id = in.readLong();
    }

    /**
     * The copy shares the list instances with baseSquad, so editing the starters of one changes
     * the other.
     */
    public Squad(Squad baseSquad) {
        this.starterTeamPlayerIds = baseSquad.getStarterTeamPlayerIds();
        this.substituteTeamPlayerIds = baseSquad.getSubstituteTeamPlayerIds();
        this.nonPickedTeamPlayerIds = baseSquad.getNonPickedTeamPlayerIds();
        this.lineup = baseSquad.getLineup();
        // Unlike the lists, the long ids are copied by value, so setting mentalityId or
        // captainTeamPlayerId on the copy leaves baseSquad unchanged.
        this.mentalityId = baseSquad.getMentalityId();
        this.intensityId = baseSquad.getIntensityId();
        this.captainTeamPlayerId = baseSquad.getCaptainTeamPlayerId();
        this.freekickerTakerTeamPlayerId = baseSquad.getFreekickerTakerTeamPlayerId();
        this.penaltyTakerTeamPlayerId = baseSquad.getPenaltyTakerTeamPlayerId();
        this.teamId = baseSquad.getTeamId();
        this.id = baseSquad.getId();
    }

    public ArrayList<Long> getStarterTeamPlayerIds() {
        // Returns the live list; adding or removing ids through it edits this Squad and any Squad
        // copied from it with the copy constructor.
        return starterTeamPlayerIds;
    }

    public ArrayList<Long> getSubstituteTeamPlayerIds() {
        return substituteTeamPlayerIds;
    }

    public ArrayList<Long> getNonPickedTeamPlayerIds() {
        return nonPickedTeamPlayerIds;
    }

    public long getMentalityId() {
        return mentalityId;
    }

    public long getIntensityId() {
        return intensityId;
    }

    public long getCaptainTeamPlayerId() {
        return captainTeamPlayerId;
    }

    public long getFreekickerTakerTeamPlayerId() {
        return freekickerTakerTeamPlayerId;
    }

    public long getPenaltyTakerTeamPlayerId() {
        return penaltyTakerTeamPlayerId;
    }

    public long getTeamId() {
        return teamId;
    }

    public ArrayList<Long> getLineup() {
        return lineup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list goes through Java serialization; ArrayList and Long are Serializable, so no
        // per-element writes are needed.
        dest.writeSerializable(this.starterTeamPlayerIds);
        dest.writeSerializable(this.substituteTeamPlayerIds);
        dest.writeSerializable(this.nonPickedTeamPlayerIds);
        dest.writeLong(this.mentalityId);
        dest.writeLong(this.intensityId);
        // Keep lineup sixth, between intensityId and captainTeamPlayerId, to match the read side.
        dest.writeSerializable(this.lineup);
        dest.writeLong(this.captainTeamPlayerId);
        dest.writeLong(this.freekickerTakerTeamPlayerId);
        dest.writeLong(this.penaltyTakerTeamPlayerId);
        dest.writeLong(this.teamId);
        // id comes last here and in the Parcel constructor alike.
        dest.writeLong(this.id);
    }

    public static final Parcelable.Creator<Squad> CREATOR = new Parcelable.Creator<Squad>() {
        public Squad createFromParcel(Parcel source) {
            return new Squad(source);
        }

        public Squad[] newArray(int size) {
            return new Squad[size];
        }
    };
}
