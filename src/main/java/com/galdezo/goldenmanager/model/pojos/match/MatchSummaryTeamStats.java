/*
 * Holds one side's match statistics (possession, shots split three ways, penalties, free throws
 * and offsides) plus lists of goals, cards and injuries, and parcels them as part of a
 * MatchSummary. writeToParcel writes the float, the six ints and then the three lists, and the
 * private constructor, reached through CREATOR, reads the same sequence back. Getters expose the
 * numbers only; the lists are package-private and have no accessors here.
 */
package com.galdezo.goldenmanager.model.pojos.match;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MatchSummaryTeamStats implements Parcelable {

    private float possession;
    private int goal_shots;
    private int stick_shots;
    private int out_shots;
    private int penalties;
    private int free_throws;
    private int offsides;
    /**
     * Each list starts empty, so a fresh object prints and parcels an empty list rather than null,
     * and readList has a list to fill.
     */
    ArrayList<MatchSummaryGoal> goals = new ArrayList<>();
    ArrayList<MatchSummaryCard> cards = new ArrayList<>();
    ArrayList<MatchSummaryInjury> injuries = new ArrayList<>();

    public MatchSummaryTeamStats() {
    }

    /**
     * Field initializers run before this body, so each readList below appends into a fresh empty
     * list and ends up holding just the parceled elements.
     */
    private MatchSummaryTeamStats(Parcel in) {
        // The six ints share one type, so reading them out of the writer's order would not fail.
        // It would silently exchange counts, for example goal_shots with stick_shots.
        possession = in.readFloat();
        goal_shots = in.readInt();
        stick_shots = in.readInt();
        out_shots = in.readInt();
        penalties = in.readInt();
        free_throws = in.readInt();
        offsides = in.readInt();
        // The lists come back as Parcelable elements. The list types are unchecked, so a wrong
        // element type shows up only when an element is used.
        in.readList(goals, MatchSummaryGoal.class.getClassLoader());
        in.readList(cards, MatchSummaryCard.class.getClassLoader());
        in.readList(injuries, MatchSummaryInjury.class.getClassLoader());
    }

    public static final Creator<MatchSummaryTeamStats> CREATOR = new Creator<MatchSummaryTeamStats>() {
        @Override
        public MatchSummaryTeamStats createFromParcel(Parcel in) {
            return new MatchSummaryTeamStats(in);
        }

        @Override
        public MatchSummaryTeamStats[] newArray(int size) {
            return new MatchSummaryTeamStats[size];
        }
    };

    public float getPossession() {
        return possession;
    }

    public int getGoalShots() {
        return goal_shots;
    }

    public int getStickShots() {
        return stick_shots;
    }

    public int getOutShots() {
        return out_shots;
    }

    public int getPenalties() {
        return penalties;
    }

    public int getFree_throws() {
        return free_throws;
    }

    public int getOffsides() {
        return offsides;
    }


    @Override
    public String toString() {
        return "MatchSummaryTeamStats{" +
                "possession=" + possession +
                ", goal_shots=" + goal_shots +
                ", stick_shots=" + stick_shots +
                ", out_shots=" + out_shots +
                ", penalties=" + penalties +
                ", free_throws=" + free_throws +
                ", offsides=" + offsides +
                ", goals=" + goals +
                ", cards=" + cards +
                ", injuries=" + injuries +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract that the private constructor reads by; the three lists
        // must stay after the ints.
        dest.writeFloat(possession);
        dest.writeInt(goal_shots);
        dest.writeInt(stick_shots);
        dest.writeInt(out_shots);
        dest.writeInt(penalties);
        dest.writeInt(free_throws);
        dest.writeInt(offsides);
        // The lists are written element by element as Parcelables.
        dest.writeList(goals);
        dest.writeList(cards);
        dest.writeList(injuries);
    }
}
