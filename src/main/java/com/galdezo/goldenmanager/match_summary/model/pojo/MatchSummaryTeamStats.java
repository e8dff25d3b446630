/*
 * Gathers one side's match statistics: possession and scalar counts, the captain and starting
 * player ids, eight lists of MatchSummaryEvent (substitutions, assists, recoveries, saves, saved
 * penalties, goals, cards and injuries), and a list of MatchSummaryPlayerPerformance scores.
 * MatchSummary holds one instance for the home team and one for the away team. The no-arg
 * constructor sets zeroes and allocates empty lists, so when Gson builds the object through it,
 * any list the JSON omits stays empty rather than null. writeToParcel and the Parcel constructor
 * must stay in step field by field.
 */
package com.galdezo.goldenmanager.match_summary.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class MatchSummaryTeamStats implements Parcelable {

    private float possession;

    @SerializedName("goal_shots")
    private int goalShots;

    @SerializedName("stick_shots")
    private int stickShots;

    @SerializedName("out_shots")
    private int outShots;

    private int penalties;

    @SerializedName("free_throws")
    private int freeThrows;

    private int offsides;

    @SerializedName("captain_id")
    private long captainId;

    @SerializedName("starter_player_ids")
    private ArrayList<Long> startingPlayersIds;

    private ArrayList<MatchSummaryEvent> substitutions;

    private ArrayList<MatchSummaryEvent> assists;

    private ArrayList<MatchSummaryEvent> recoveries;

    private ArrayList<MatchSummaryEvent> saves;

    private ArrayList<MatchSummaryEvent> penaltiesSaved;

    private ArrayList<MatchSummaryEvent> goals;

    private ArrayList<MatchSummaryEvent> cards;

    private ArrayList<MatchSummaryEvent> injuries;

    @SerializedName("players_performance")
    private ArrayList<MatchSummaryPlayerPerformance> playerPerformances;

    public MatchSummaryTeamStats() {
        this.possession = 0f;
        this.goalShots = 0;
        this.stickShots = 0;
        this.outShots = 0;
        this.penalties = 0;
        this.freeThrows = 0;
        this.offsides = 0;
        this.captainId = 0;
        this.startingPlayersIds = new ArrayList<>();
        this.substitutions = new ArrayList<>();
        this.assists = new ArrayList<>();
        this.recoveries = new ArrayList<>();
        this.saves = new ArrayList<>();
        this.penaltiesSaved = new ArrayList<>();
        this.goals = new ArrayList<>();
        this.cards = new ArrayList<>();
        this.injuries = new ArrayList<>();
        this.playerPerformances = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.possession);
        dest.writeInt(this.goalShots);
        dest.writeInt(this.stickShots);
        dest.writeInt(this.outShots);
        dest.writeInt(this.penalties);
        dest.writeInt(this.freeThrows);
        dest.writeInt(this.offsides);
        dest.writeLong(this.captainId);
        // writeList tags each Long with its type so it can be read back generically. The other
        // lists use writeTypedList, which writes a count and then each element's own writeToParcel
        // output without class names, so each reader must name the matching CREATOR.
        dest.writeList(this.startingPlayersIds);
        dest.writeTypedList(this.substitutions);
        dest.writeTypedList(this.assists);
        dest.writeTypedList(this.recoveries);
        dest.writeTypedList(this.saves);
        dest.writeTypedList(this.penaltiesSaved);
        dest.writeTypedList(this.goals);
        dest.writeTypedList(this.cards);
        dest.writeTypedList(this.injuries);
        dest.writeTypedList(this.playerPerformances);
    }

    protected MatchSummaryTeamStats(Parcel in) {
        this.possession = in.readFloat();
        this.goalShots = in.readInt();
        this.stickShots = in.readInt();
        this.outShots = in.readInt();
        this.penalties = in.readInt();
        this.freeThrows = in.readInt();
        this.offsides = in.readInt();
        this.captainId = in.readLong();
        // The list is created before readList because readList appends into an existing list
        // rather than returning one. As a result, startingPlayersIds is never null after
        // unparcelling.
        this.startingPlayersIds = new ArrayList<Long>();
        in.readList(this.startingPlayersIds, Long.class.getClassLoader());
        // Each createTypedArrayList call consumes the block written by the writeTypedList at the
        // same position. Reading playerPerformances with MatchSummaryEvent.CREATOR, or moving a
        // line, would misread every field after it.
        this.substitutions = in.createTypedArrayList(MatchSummaryEvent.CREATOR);
        this.assists = in.createTypedArrayList(MatchSummaryEvent.CREATOR);
        this.recoveries = in.createTypedArrayList(MatchSummaryEvent.CREATOR);
        this.saves = in.createTypedArrayList(MatchSummaryEvent.CREATOR);
        this.penaltiesSaved = in.createTypedArrayList(MatchSummaryEvent.CREATOR);
        this.goals = in.createTypedArrayList(MatchSummaryEvent.CREATOR);
        this.cards = in.createTypedArrayList(MatchSummaryEvent.CREATOR);
        this.injuries = in.createTypedArrayList(MatchSummaryEvent.CREATOR);
        this.playerPerformances = in.createTypedArrayList(MatchSummaryPlayerPerformance.CREATOR);
    }

    public static final Parcelable.Creator<MatchSummaryTeamStats> CREATOR = new Parcelable.Creator<MatchSummaryTeamStats>() {
        @Override
        public MatchSummaryTeamStats createFromParcel(Parcel source) {
            return new MatchSummaryTeamStats(source);
        }

        @Override
        public MatchSummaryTeamStats[] newArray(int size) {
            return new MatchSummaryTeamStats[size];
        }
    };
}
