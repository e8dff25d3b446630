/*
 * Holds one team's squad setup for a match (starters, substitutes, mentality and intensity ids,
 * lineup, captain and set-piece takers, live match id and three integer bonuses) and moves it
 * between Android components as a Parcel. writeToParcel and the private Parcel constructor must
 * handle the fields in the same order, with the inherited id last. The public CREATOR gives the
 * platform access to that constructor. Player ids are kept as strings, and
 * getStarter_match_player_ids_long derives numeric ids from them by reading the part after the
 * first dash.
 */
package com.galdezo.goldenmanager.model.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

public class MatchSquad extends IdentifiedObject implements Parcelable {

    private long team_id;

    /**
     * Starter ids must contain a dash followed by a number for getStarter_match_player_ids_long to
     * parse them; substitutes are never parsed here.
     */
    private ArrayList<String> starter_match_player_ids = new ArrayList<>();
    private ArrayList<String> substitute_match_player_ids = new ArrayList<>();
    private long mentality_id;
    private long intensity_id;
    private ArrayList<Long> lineup = new ArrayList<>();

    private String captain_match_player_id;
    private String freekicker_taker_match_player_id;
    private String penalty_taker_match_player_id;

    private String live_match_id;
    private int attack_bonus;
    private int defense_bonus;
    private int passing_bonus;

    public MatchSquad() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and reordering one side
     * without the other shifts every later value. The list casts are unchecked, so whatever object
     * was serialized is assigned as is.
     */
    private MatchSquad(Parcel in) {
        this.team_id = in.readLong();
        this.starter_match_player_ids = (ArrayList<String>) in.readSerializable();
        this.substitute_match_player_ids = (ArrayList<String>) in.readSerializable();

        this.mentality_id = in.readLong();
        this.intensity_id = in.readLong();

        this.lineup = (ArrayList<Long>) in.readSerializable();
        this.captain_match_player_id = in.readString();
        this.freekicker_taker_match_player_id = in.readString();
        this.penalty_taker_match_player_id = in.readString();
        this.live_match_id = in.readString();

        this.attack_bonus = in.readInt();
        this.defense_bonus = in.readInt();
        this.passing_bonus = in.readInt();

        // The inherited id comes last, matching the final write in writeToParcel.
        this.id = in.readLong();
    }

    @Override
    public String toString() {
        return "MatchSquad{" +
                "team_id=" + team_id +
                ", starter_match_player_ids=" + starter_match_player_ids +
                ", substitute_match_player_ids=" + substitute_match_player_ids +
                ", mentality_id=" + mentality_id +
                ", intensity_id=" + intensity_id +
                ", lineup=" + lineup +
                ", captain_match_player_id='" + captain_match_player_id + '\'' +
                ", freekicker_taker_match_player_id='" + freekicker_taker_match_player_id + '\'' +
                ", penalty_taker_match_player_id='" + penalty_taker_match_player_id + '\'' +
                ", live_match_id='" + live_match_id + '\'' +
                ", attack_bonus=" + attack_bonus +
                ", defense_bonus=" + defense_bonus +
                ", passing_bonus=" + passing_bonus +
                '}';
    }

    public long getTeam_id() {
        return team_id;
    }

    public ArrayList<String> getStarter_match_player_ids() {
        return starter_match_player_ids;
    }

    /**
     * Builds a new list on each call, so edits to it do not reach the squad. Each starter id is
     * split on "-" and element 1 is parsed: "p-42" gives 42, and "a-12-3" gives 12. An id with no
     * dash throws ArrayIndexOutOfBoundsException, a non-numeric segment throws
     * NumberFormatException, and an empty starter list gives an empty result.
     */
    public ArrayList<Long> getStarter_match_player_ids_long() {
        final ArrayList<Long> starterLongIds = new ArrayList<>();
        for (String starter_id : starter_match_player_ids) {
            starterLongIds.add(Long.valueOf(starter_id.split("-")[1]));
        }
        return starterLongIds;
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller show up here. A null list
     * makes getStarter_match_player_ids_long throw when it iterates.
     */
    public void setStarter_match_player_ids(final ArrayList<String> starterMatchPlayerIds) {
        this.starter_match_player_ids = starterMatchPlayerIds;
    }

    public ArrayList<String> getSubstitute_match_player_ids() {
        return substitute_match_player_ids;
    }

    public void setSubstitute_match_player_ids(final ArrayList<String> substituteMatchPlayerIds) {
        this.substitute_match_player_ids = substituteMatchPlayerIds;
    }

    public long getMentality_id() {
        return mentality_id;
    }

    public void setMentality_id(long mentality_id) {
        this.mentality_id = mentality_id;
    }

    public long getIntensity_id() {
        return intensity_id;
    }

    public void setIntensity_id(long intensity_id) {
        this.intensity_id = intensity_id;
    }

    public ArrayList<Long> getLineup() {
        return lineup;
    }

    public void setLineup(final ArrayList<Long> lineup) {
        this.lineup = lineup;
    }

    public String getCaptain_match_player_id() {
        return captain_match_player_id;
    }

    public int getAttack_bonus() {
        return attack_bonus;
    }

    public int getDefense_bonus() {
        return defense_bonus;
    }

    public int getPassing_bonus() {
        return passing_bonus;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.team_id);
        dest.writeSerializable(this.starter_match_player_ids);
        dest.writeSerializable(this.substitute_match_player_ids);
        dest.writeLong(this.mentality_id);
        dest.writeLong(this.intensity_id);
        dest.writeSerializable(this.lineup);
        dest.writeString(this.captain_match_player_id);
        dest.writeString(this.freekicker_taker_match_player_id);
        dest.writeString(this.penalty_taker_match_player_id);
        dest.writeString(this.live_match_id);
        dest.writeInt(this.attack_bonus);
        dest.writeInt(this.defense_bonus);
        dest.writeInt(this.passing_bonus);
        dest.writeLong(this.id);
    }

    /**
     * Android uses this public static field named CREATOR to rebuild MatchSquad objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<MatchSquad> CREATOR = new Parcelable.Creator<MatchSquad>() {
        public MatchSquad createFromParcel(Parcel in) {
            return new MatchSquad(in);
        }

        public MatchSquad[] newArray(int size) {
            return new MatchSquad[size];
        }
    };

}
