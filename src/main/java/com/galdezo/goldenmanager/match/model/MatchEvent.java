/*
 * Holds one live match event as decoded from JSON by Gson, whose @SerializedName keys map the
 * snake_case fields, and carries it between Android components as a Parcelable. writeToParcel
 * flattens every field into a Parcel, and the protected constructor reads them back in the
 * identical order, with CREATOR calling that constructor to rebuild instances. Lombok supplies
 * getters for all fields and toString, and dispatched is the only field with a setter.
 */
package com.galdezo.goldenmanager.match.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.match.MatchActor;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Class to hold a live match event.
 *
 */
@Getter @ToString
public class MatchEvent implements Parcelable {

    /**
     * Android finds this static CREATOR by name to rebuild events from a Parcel; createFromParcel
     * delegates to the protected constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<MatchEvent> CREATOR = new Creator<MatchEvent>() {
        @Override
        public MatchEvent createFromParcel(Parcel source) {
            return new MatchEvent(source);
        }

        @Override
        public MatchEvent[] newArray(int size) {
            return new MatchEvent[size];
        }
    };

    private String id;
    private String type;
    /**
     * Because Gson uses the no-argument constructor when one exists, these initial values (zeros,
     * false and empty lists) remain whenever the matching JSON key is absent.
     */
    private int offset = 0;
    private String message;
    @SerializedName("attacker_id")
    private long attackerId = 0;
    @SerializedName("defender_id")
    private long defenderId = 0;
    @SerializedName("team_id")
    private long teamId = 0;
    private String part;
    @SerializedName("commentary_type")
    private String commentaryType;
    @SerializedName("card_type")
    private String cardType;
    @SerializedName("match_player_id")
    private String matchPlayerId;
    @SerializedName("match_squad_id")
    private long matchSquadId = 0;
    @SerializedName("intensity_id")
    private long intensityId = 0;
    @SerializedName("mentality_id")
    private long mentalityId = 0;
    @SerializedName("lineup_id")
    private long lineupId = 0;
    private boolean end = false;
    private boolean expulsion = false;
    private boolean petition = false;
    private int severity = 0;
    private ArrayList<MatchActor> actors = new ArrayList<>();

    @SerializedName("match_player_ids")
    private ArrayList<String> matchPlayerIds = new ArrayList<>();
    @SerializedName("match_players")
    private ArrayList<MatchPlayerStamina> matchPlayers = new ArrayList<>();
    @SerializedName("starter_match_player_ids")
    private ArrayList<String> starterMatchPlayerIds = new ArrayList<>();
    @SerializedName("substitute_match_player_ids")
    private ArrayList<String> substituteMatchPlayerIds = new ArrayList<String>();
    private ArrayList<Long> lineup = new ArrayList<>();

    @Setter
    private boolean dispatched;

    public MatchEvent() {
    }

    /**
     * A Parcel stores values without names, so each read here must match the type and position of
     * the write in writeToParcel; adding, dropping or reordering a field on only one side shifts
     * every later value.
     */
    protected MatchEvent(Parcel in) {
        id = in.readString();
        type = in.readString();
        offset = in.readInt();
        message = in.readString();
        attackerId = in.readLong();
        defenderId = in.readLong();
        teamId = in.readLong();
        part = in.readString();
        commentaryType = in.readString();
        cardType = in.readString();
        matchPlayerId = in.readString();
        matchSquadId = in.readLong();
        intensityId = in.readLong();
        mentalityId = in.readLong();
        lineupId = in.readLong();
        // Each boolean travels as a single byte, written as 1 or 0, and any nonzero byte reads
        // back as true.
        end = in.readByte() != 0;
        expulsion = in.readByte() != 0;
        petition = in.readByte() != 0;
        severity = in.readInt();
        actors = in.createTypedArrayList(MatchActor.CREATOR);

        matchPlayerIds = in.createStringArrayList();
        matchPlayers = in.createTypedArrayList(MatchPlayerStamina.CREATOR);
        starterMatchPlayerIds = in.createStringArrayList();
        substituteMatchPlayerIds = in.createStringArrayList();
        // readList appends into an existing list, so lineup is allocated first; the Long class
        // loader lets the boxed values be resolved.
        lineup = new ArrayList<>();
        in.readList(lineup, Long.class.getClassLoader());

        dispatched = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeInt(offset);
        dest.writeString(message);
        dest.writeLong(attackerId);
        dest.writeLong(defenderId);
        dest.writeLong(teamId);
        dest.writeString(part);
        dest.writeString(commentaryType);
        dest.writeString(cardType);
        dest.writeString(matchPlayerId);
        dest.writeLong(matchSquadId);
        dest.writeLong(intensityId);
        dest.writeLong(mentalityId);
        dest.writeLong(lineupId);
        dest.writeByte((byte) (end ? 1 : 0));
        dest.writeByte((byte) (expulsion ? 1 : 0));
        dest.writeByte((byte) (petition ? 1 : 0));
        dest.writeInt(severity);
        dest.writeTypedList(actors);

        dest.writeStringList(matchPlayerIds);
        dest.writeTypedList(matchPlayers);
        dest.writeStringList(starterMatchPlayerIds);
        dest.writeStringList(substituteMatchPlayerIds);
        dest.writeList(lineup);

        // dispatched is written last and read last, so any new field must be added at the same
        // position in both this method and the constructor.
        dest.writeByte((byte) (dispatched ? 1 : 0));
    }

}
