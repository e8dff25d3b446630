/*
 * Describes a live match: its ids, start time, time ratio, competition, home and away squad ids,
 * events and a version string. Gson reads it, and Android components pass it as a Parcel. It has
 * only getters, so its values come from Gson, the parcel constructor or the field defaults. Fields
 * without @SerializedName, namely id, events and version, map to JSON keys with the same names.
 */
package com.galdezo.goldenmanager.match.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.ToString;

@ToString
public class LiveMatch implements Parcelable {
    private String id;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("match_id")
    private String matchId;

    /**
     * Defaults to 0 when absent from the JSON.
     */
    @SerializedName("time_ratio")
    private int timeRatio = 0;

    @SerializedName("competition_type")
    private String competitionType;

    @SerializedName("competition_id")
    private long competitionId = 0;

    @SerializedName("home_match_squad_id")
    private long homeMatchSquadId = 0;

    @SerializedName("away_match_squad_id")
    private long awayMatchSquadId = 0;

    /**
     * Starts empty, so a JSON payload without events yields an empty list rather than null; the
     * parcel constructor replaces it with the list read from the parcel.
     */
    private ArrayList<MatchEvent> events = new ArrayList<MatchEvent>();

    private String version;

    public LiveMatch() {
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getMatchId() {
        return matchId;
    }

    /**
     * Reads in the same order writeToParcel writes, rebuilding events through MatchEvent.CREATOR,
     * so a new field must be added to both methods at the same position.
     */
    protected LiveMatch(Parcel in) {
        id = in.readString();
        startTime = in.readString();
        matchId = in.readString();
        timeRatio = in.readInt();
        competitionType = in.readString();
        competitionId = in.readLong();
        homeMatchSquadId = in.readLong();
        awayMatchSquadId = in.readLong();
        events = in.createTypedArrayList(MatchEvent.CREATOR);
        version = in.readString();
    }

    public int getTimeRatio() {
        return timeRatio;
    }

    public String getCompetitionType() {
        return competitionType;
    }

    public long getCompetitionId() {
        return competitionId;
    }

    public long getHomeMatchSquadId() {
        return homeMatchSquadId;
    }

    public long getAwayMatchSquadId() {
        return awayMatchSquadId;
    }

    public ArrayList<MatchEvent> getEvents() {
        return events;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(startTime);
        dest.writeString(matchId);
        dest.writeInt(timeRatio);
        dest.writeString(competitionType);
        dest.writeLong(competitionId);
        dest.writeLong(homeMatchSquadId);
        dest.writeLong(awayMatchSquadId);
        dest.writeTypedList(events);
        dest.writeString(version);
    }

    public static final Creator<LiveMatch> CREATOR = new Creator<LiveMatch>() {
        @Override
        public LiveMatch createFromParcel(Parcel in) {
            return new LiveMatch(in);
        }

        @Override
        public LiveMatch[] newArray(int size) {
            return new LiveMatch[size];
        }
    };
}
