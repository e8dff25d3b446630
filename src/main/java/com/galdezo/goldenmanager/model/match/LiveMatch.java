/*
 * Describes a match being played live: its ids, start time as text, a time ratio, competition type
 * and id, the two match squad ids and the MatchEvent list collected so far. Getters exist only for
 * the id, match id, time ratio and events. The Parcel constructor reads exactly the fields
 * writeToParcel writes, in the same order, with the events last as a typed list that each
 * MatchEvent writes and reads through its own methods.
 */
package com.galdezo.goldenmanager.model.match;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LiveMatch implements Parcelable {

    private String id;
    private String start_time;
    private String match_id;
    private int time_ratio;
    private String competition_type;
    private long competition_id;
    private long home_match_squad_id;
    private long away_match_squad_id;
    private ArrayList<MatchEvent> events;

    /**
     * Starts with an empty events list, so getEvents on an instance built this way returns an
     * empty list rather than null.
     */
    public LiveMatch() {
        this.events = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "LiveMatch{" +
                "id='" + id + '\'' +
                ", start_time='" + start_time + '\'' +
                ", match_id='" + match_id + '\'' +
                ", time_ratio=" + time_ratio +
                ", competition_type='" + competition_type + '\'' +
                ", competition_id=" + competition_id +
                ", home_match_squad_id=" + home_match_squad_id +
                ", away_match_squad_id=" + away_match_squad_id +
                ", events=" + events +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public int getTime_ratio() {
        return time_ratio;
    }

    /**
     * Returns the list itself, not a copy, so a caller that adds or removes items changes this
     * match's events.
     */
    public ArrayList<MatchEvent> getEvents() {
        return events;
    }

    /**********************************************
     ****************** PARCELABLE ****************
     **********************************************/

    public static final Parcelable.Creator<LiveMatch> CREATOR = new Parcelable.Creator<LiveMatch>() {
        @Override
        public LiveMatch createFromParcel(Parcel in) {
            return createLiveMatch(in);
        }

        @Override
        public LiveMatch[] newArray(int size) {
            return createLiveMatchArray(size);
        }

        public LiveMatch createLiveMatch(Parcel in) {
            return new LiveMatch(in);
        }

        public LiveMatch[] createLiveMatchArray(int size) {
            return new LiveMatch[size];
        }
    };

    private LiveMatch(Parcel in) {
        this.id = in.readString();
        this.start_time = in.readString();
        this.match_id = in.readString();
        this.time_ratio = in.readInt();
        this.competition_type = in.readString();
        this.competition_id = in.readLong();
        this.home_match_squad_id = in.readLong();
        this.away_match_squad_id = in.readLong();
        // The list has to exist before readTypedList, which fills the list it is given instead of
        // creating one.
        this.events = new ArrayList<>();
        in.readTypedList(this.events, MatchEvent.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.start_time);
        dest.writeString(this.match_id);
        dest.writeInt(this.time_ratio);
        dest.writeString(this.competition_type);
        dest.writeLong(this.competition_id);
        dest.writeLong(this.home_match_squad_id);
        dest.writeLong(this.away_match_squad_id);
        // Each event is written through MatchEvent's own writeToParcel, which is why the reader
        // must pass MatchEvent.CREATOR to turn the bytes back into events.
        dest.writeTypedList(this.events);
    }
}
