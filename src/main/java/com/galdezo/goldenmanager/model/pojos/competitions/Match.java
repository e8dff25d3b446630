/*
 * Represents one match, whose fields Gson fills from snake_case JSON keys, and carries it between
 * Android components as a Parcel. A goal count of -1 means no result yet, and hasGoals, the
 * formatted score and the playing-or-pending check all build on that. The timing helpers parse
 * startTime through Utils and compare it with the server time held by BaseApplication rather than
 * the device clock. Equality and hashing rest on the string id alone.
 */
package com.galdezo.goldenmanager.model.pojos.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.util.Utils;

import java.util.Date;

public class Match implements Parcelable {

    @SerializedName("round_number")
    private int roundNumber;

    private String id;

    @SerializedName("configuration_id")
    private String configurationId;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("league_id")
    private long leagueId;

    @SerializedName("local_cup_id")
    private long localCupId;

    @SerializedName("competition_type")
    private String competitionType;

    @SerializedName("home_team_id")
    private long homeTeamId;

    @SerializedName("away_team_id")
    private long awayTeamId;

    private String weather;

    @SerializedName("stadium_name")
    private String stadiumName;

    @SerializedName("summary_id")
    private String summaryId;

    /**
     * A value of -1 marks a match with no result recorded. Zero goals is a real score, so the
     * marker has to stay negative.
     */
    @SerializedName("home_goals")
    private int homeGoals = -1;

    @SerializedName("away_goals")
    private int awayGoals = -1;

    public Match() {
    }

    /**
     * Mirrors writeToParcel exactly, starting with the round number and ending with the two goal
     * counts.
     */
    private Match(Parcel in) {

        this.roundNumber = in.readInt();
        this.id = in.readString();
        this.configurationId = in.readString();

        this.startTime = in.readString();
        this.endTime = in.readString();
        this.leagueId = in.readLong();
        this.localCupId = in.readLong();
        this.competitionType = in.readString();

        this.homeTeamId = in.readLong();
        this.awayTeamId = in.readLong();
        this.weather = in.readString();
        this.stadiumName = in.readString();
        this.summaryId = in.readString();

        this.homeGoals = in.readInt();
        this.awayGoals = in.readInt();

    }

    public int getRoundNumber() {
        return roundNumber;
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public String getCompetitionType() {
        return competitionType;
    }

    public long getHomeTeamId() {
        return homeTeamId;
    }

    public long getAwayTeamId() {
        return awayTeamId;
    }

    public String getWeather() {
        return weather;
    }

    public String getSummaryId() {
        return summaryId;
    }

    public int getHomeGoals() {
        return homeGoals;
    }

    public int getAwayGoals() {
        return awayGoals;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Match match = (Match) o;
        return id.equals(match.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.roundNumber);
        dest.writeString(this.id);
        dest.writeString(this.configurationId);

        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeLong(this.leagueId);
        dest.writeLong(this.localCupId);
        dest.writeString(this.competitionType);

        dest.writeLong(this.homeTeamId);
        dest.writeLong(this.awayTeamId);
        dest.writeString(this.weather);
        dest.writeString(this.stadiumName);
        dest.writeString(this.summaryId);

        dest.writeInt(this.homeGoals);
        dest.writeInt(this.awayGoals);
    }

    public static final Creator<Match> CREATOR = new Creator<Match>() {
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    /**
     * Returns "-" when there is no summary id or either goal count is still -1. Otherwise it joins
     * the counts, so 2 and 1 give "2 - 1".
     */
    public String getFormatedResult() {
        if (summaryId == null || !hasGoals()) { //not played
            return "-";
        } else {
            return homeGoals + " - " + awayGoals;
        }
    }

    public Date getMatchDate() {
        return Utils.parseDate(startTime);
    }

    public boolean hasGoals() {
        return homeGoals != -1 && awayGoals != -1;
    }

    public String getStartTimeDayInMonth() {
        return Utils.formatDate(this.getMatchDate(), "d");
    }

    public String getStartTimeHourWith24HFormat() {
        return Utils.formatDate(this.getMatchDate(), "HH:mm");
    }

    public String getStartTimeDate() {
        return Utils.formatDate(this.getMatchDate(), "dd-MM-yyyy");
    }

    /**
     * True only strictly after the start instant by server time; at the exact start millisecond it
     * returns false.
     */
    public boolean isPassed() {
        Date matchDate = getMatchDate();
        final Date serverTime = new Date(BaseApplication.getInstance().getServerTime());
        return serverTime.after(matchDate);
    }

    /**
     * True from a margin before kickoff: the threshold is the start time minus Utils.toMillis(2)
     * milliseconds. The comparison includes equality, so the match counts as started at that exact
     * instant and from then on.
     */
    public boolean isAfterMatchStart() {
        Date matchDate = getMatchDate();
        final Date serverTime = new Date(BaseApplication.getInstance().getServerTime());
        return serverTime.getTime() >= matchDate.getTime() - Utils.toMillis(2);
    }

    /**
     * Combines the start window with the missing-result marker. From the moment the window opens
     * until both goal counts are set, the match is treated as in progress or awaiting its result.
     */
    public boolean isPlayingOrPendingResult() {
        return isAfterMatchStart() && !hasGoals();
    }

}
