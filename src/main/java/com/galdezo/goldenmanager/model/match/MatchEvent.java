/*
 * Models one event of a live match: its type, offset, message, team and squad ids, card and
 * commentary details, the end, expulsion and petition flags, a severity, and lists of actors,
 * player ids, per-player stamina, starters, substitutes and a lineup. Field names are snake_case
 * so Gson's default naming maps same-named JSON keys onto them, and substitute_match_player_ids is
 * the one key renamed through SerializedName. The object is parceled field by field: scalars, then
 * flags, then lists, with dispatched last, and the Parcel constructor reads them back in exactly
 * that order.
 */
package com.galdezo.goldenmanager.model.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MatchEvent implements Parcelable {
    private ArrayList<MatchActor> actors;
    private ArrayList<String> match_player_ids;
    private ArrayList<MatchPlayerStamina> match_players;
    private ArrayList<String> starter_match_player_ids;
    /**
     * Gson fills this field from the JSON key substitute_match_player_ids; it is the only field
     * here whose name differs from its key.
     */
    @SerializedName("substitute_match_player_ids")
    private ArrayList<String> substituteMatchPlayerIds;
    private ArrayList<Long> lineup;

    private String id;
    private String type;
    private int offset;
    private String message;
    private long attacker_id;
    private long defender_id;
    private long team_id;
    private String part;
    private String commentary_type;
    private String card_type;
    private String match_player_id;
    private long match_squad_id;
    private long intensity_id;
    private long mentality_id;
    private long lineup_id;
    private boolean end;
    private boolean expulsion;
    private boolean petition;
    private int severity;

    /**
     * Starts false in a new instance and changes only through setDispatched or when it is read
     * back from a parcel.
     */
    private boolean dispatched;

    /**
     * All six lists start empty, so the list getters return empty lists rather than null for an
     * event built with no data.
     */
    public MatchEvent() {
        this.actors = new ArrayList<MatchActor>();
        this.match_player_ids = new ArrayList<String>();
        this.match_players = new ArrayList<MatchPlayerStamina>();
        this.starter_match_player_ids = new ArrayList<String>();
        this.substituteMatchPlayerIds = new ArrayList<String>();
        this.lineup = new ArrayList<Long>();
    }

    @Override
    public String toString() {
        return "MatchEvent{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", offset=" + offset +
                ", message='" + message + '\'' +
                ", attacker_id=" + attacker_id +
                ", defender_id=" + defender_id +
                ", team_id=" + team_id +
                ", part='" + part + '\'' +
                ", commentary_type='" + commentary_type + '\'' +
                ", card_type='" + card_type + '\'' +
                ", match_player_id='" + match_player_id + '\'' +
                ", match_squad_id=" + match_squad_id +
                ", intensity_id=" + intensity_id +
                ", mentality_id=" + mentality_id +
                ", lineup_id=" + lineup_id +
                ", end=" + end +
                ", expulsion=" + expulsion +
                ", petition=" + petition +
                ", severity=" + severity +
                ", actors=" + actors +
                ", match_player_ids=" + match_player_ids +
                ", match_players=" + match_players +
                ", starter_match_player_ids=" + starter_match_player_ids +
                ", substitute_match_player_ids=" + substituteMatchPlayerIds +
                ", lineup=" + lineup +
                ", dispatched=" + dispatched +
                '}';
    }

    public String getType() {
        return type;
    }

    public int getOffset() {
        return offset;
    }

    public String getMessage() {
        return message;
    }

    public long getAttacker_id() {
        return attacker_id;
    }

    public long getDefender_id() {
        return defender_id;
    }

    public long getTeam_id() {
        return team_id;
    }

    public String getPart() {
        return part;
    }

    public String getCommentary_type() {
        return commentary_type;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getMatch_player_id() {
        return match_player_id;
    }

    public long getMatch_squad_id() {
        return match_squad_id;
    }

    public long getIntensity_id() {
        return intensity_id;
    }

    public long getMentality_id() {
        return mentality_id;
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isExpulsion() {
        return expulsion;
    }

    public boolean isPetition() {
        return petition;
    }

    public int getSeverity() {
        return severity;
    }

    /**
     * The list getters return the lists themselves, not copies, so changes a caller makes show up
     * in this event.
     */
    public ArrayList<MatchActor> getActors() {
        return actors;
    }

    public ArrayList<MatchPlayerStamina> getMatch_players() {
        return match_players;
    }

    public ArrayList<String> getStarter_match_player_ids() {
        return starter_match_player_ids;
    }

    public ArrayList<String> getSubstituteMatchPlayerIds() {
        return substituteMatchPlayerIds;
    }

    public ArrayList<Long> getLineup() {
        return lineup;
    }

    public void setDispatched(boolean dispatched) {
        this.dispatched = dispatched;
    }

    /**********************************************
     ****************** PARCELABLE ****************
     **********************************************/

    public static final Parcelable.Creator<MatchEvent> CREATOR = new Parcelable.Creator<MatchEvent>() {
        @Override
        public MatchEvent createFromParcel(Parcel in) {
            return createMatchEvent(in);
        }

        @Override
        public MatchEvent[] newArray(int size) {
            return createMatchEventArray(size);
        }

        public MatchEvent createMatchEvent(Parcel in) {
            return new MatchEvent(in);
        }

        public MatchEvent[] createMatchEventArray(int size) {
            return new MatchEvent[size];
        }
    };

    /**
     * The lists are created first because readTypedList fills an existing list; the four lists
     * read with readSerializable are then replaced by the deserialized objects, so their starting
     * empty values do not last.
     */
    private MatchEvent(Parcel in) {
        this.actors = new ArrayList<MatchActor>();
        this.match_player_ids = new ArrayList<String>();
        this.match_players = new ArrayList<MatchPlayerStamina>();
        this.starter_match_player_ids = new ArrayList<String>();
        this.substituteMatchPlayerIds = new ArrayList<String>();
        this.lineup = new ArrayList<Long>();

        this.id = in.readString();
        this.type = in.readString();
        this.offset = in.readInt();
        this.message = in.readString();
        this.attacker_id = in.readLong();
        this.defender_id = in.readLong();
        this.team_id = in.readLong();
        this.part = in.readString();
        this.commentary_type = in.readString();
        this.card_type = in.readString();
        this.match_player_id = in.readString();
        this.match_squad_id = in.readLong();
        this.intensity_id = in.readLong();
        this.mentality_id = in.readLong();
        this.lineup_id = in.readLong();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        this.end = in.readByte() != 0;
        this.expulsion = in.readByte() != 0;
        this.petition = in.readByte() != 0;
        this.severity = in.readInt();
        // Actors and match_players are rebuilt through their own Creator, while the id and lineup
        // lists use Java serialization; each read must use the same method as its write.
        in.readTypedList(this.actors, MatchActor.CREATOR);
        this.match_player_ids = (ArrayList<String>) in.readSerializable();
        in.readTypedList(this.match_players, MatchPlayerStamina.CREATOR);
        this.starter_match_player_ids = (ArrayList<String>) in.readSerializable();
        this.substituteMatchPlayerIds = (ArrayList<String>) in.readSerializable();
        this.lineup = (ArrayList<Long>) in.readSerializable();
        // dispatched is read last, matching the final byte writeToParcel writes.
        this.dispatched = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeInt(this.offset);
        dest.writeString(this.message);
        dest.writeLong(this.attacker_id);
        dest.writeLong(this.defender_id);
        dest.writeLong(this.team_id);
        dest.writeString(this.part);
        dest.writeString(this.commentary_type);
        dest.writeString(this.card_type);
        dest.writeString(this.match_player_id);
        dest.writeLong(this.match_squad_id);
        dest.writeLong(this.intensity_id);
        dest.writeLong(this.mentality_id);
        dest.writeLong(this.lineup_id);
        // True is written as byte 1 and false as byte 0, which the reader turns back into a
        // boolean with a nonzero test.
        dest.writeByte((byte) (this.end ? 1 : 0));
        dest.writeByte((byte) (this.expulsion ? 1 : 0));
        dest.writeByte((byte) (this.petition ? 1 : 0));
        dest.writeInt(this.severity);
        dest.writeTypedList(this.actors);
        dest.writeSerializable(this.match_player_ids);
        dest.writeTypedList(this.match_players);
        dest.writeSerializable(this.starter_match_player_ids);
        dest.writeSerializable(this.substituteMatchPlayerIds);
        dest.writeSerializable(this.lineup);
        dest.writeByte((byte) (dispatched ? 1 : 0));
    }
}
