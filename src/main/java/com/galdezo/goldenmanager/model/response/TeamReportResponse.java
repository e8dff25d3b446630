/*
 * Pairs a TeamReport with the list of Players that goes with it, and Gson fills teamReport from
 * the JSON key team_report. For parceling, writeToParcel writes the report as a nested Parcelable
 * and then the players as a typed list, and the protected constructor reads them back in that
 * order. Lombok's @ToString supplies the text form.
 */
package com.galdezo.goldenmanager.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.pojos.user.TeamReport;

import java.util.ArrayList;

import lombok.ToString;

/**
 * A container for generic Team Report response.
 */
@ToString
public class TeamReportResponse implements Parcelable {

    @SerializedName("team_report")
    private TeamReport teamReport;

    /**
     * Starts empty so an instance built with the public constructor returns an empty list rather
     * than null; the parcel constructor replaces it with the list it reads.
     */
    private ArrayList<Player> players = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    public TeamReportResponse() {

    }

    public TeamReport getTeamReport() {
        return teamReport;
    }

    protected TeamReportResponse(Parcel in) {
        this.teamReport = in.readParcelable(TeamReport.class.getClassLoader());
        this.players = in.createTypedArrayList(Player.CREATOR);
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(teamReport, 0);
        dest.writeTypedList(players);
    }

    public static final Creator<TeamReportResponse> CREATOR = new Creator<TeamReportResponse>() {
        @Override
        public TeamReportResponse createFromParcel(Parcel in) {
            return new TeamReportResponse(in);
        }

        @Override
        public TeamReportResponse[] newArray(int size) {
            return new TeamReportResponse[size];
        }
    };
}
