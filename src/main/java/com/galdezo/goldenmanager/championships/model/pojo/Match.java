/*
 * Models one fixture as parsed from JSON and passed through parcels, and derives display text and
 * a live state from it. The start time string becomes a Date through Utils.getStandardDate and is
 * compared with BaseApplication's server time. getMatchState combines that timing with the summary
 * and goal fields to pick one of four states. Equality and hash use only the id.
 */
package com.galdezo.goldenmanager.championships.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.util.Utils;

import java.util.Date;

import lombok.Getter;

public class Match implements Parcelable {

    /**
     * The states are listed in the order getMatchState tests for them.
     */
    public enum State {HAS_SUMMARY, PENDING_RESULT, PLAYING_NOW, FUTURE}
    @SerializedName("id") @Getter private String id;

    @SerializedName("round_number") @Getter private int roundNumber = 0;

    @SerializedName("configuration_id") private String configurationId;

    @SerializedName("start_time") @Getter private String startTime;

    @SerializedName("end_time") private String endTime;

    @SerializedName("league_id") @Getter private long leagueId = 0;

    @SerializedName("local_cup_id") @Getter private long localCupId = 0;

    @SerializedName("competition_type") @Getter private String competitionType;

    @SerializedName("home_team_id") private long homeTeamId = 0;

    @SerializedName("away_team_id") private long awayTeamId = 0;

    @SerializedName("weather") @Getter private String weather;

    @SerializedName("stadium_name") private String stadiumName;

    @SerializedName("summary_id") @Getter private String summaryId;

    /**
     * JSON that omits either score keeps this -1 default, which hasGoals reads as not reported and
     * which keeps getMatchState from returning HAS_SUMMARY.
     */
    @SerializedName("home_goals") @Getter private int homeGoals = -1;

    @SerializedName("away_goals") @Getter private int awayGoals = -1;

    public Match() {
    }

    protected Match(Parcel in) {
        id = in.readString();
        roundNumber = in.readInt();
        configurationId = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        leagueId = in.readLong();
        localCupId = in.readLong();
        competitionType = in.readString();
        homeTeamId = in.readLong();
        awayTeamId = in.readLong();
        weather = in.readString();
        stadiumName = in.readString();
        summaryId = in.readString();
        homeGoals = in.readInt();
        awayGoals = in.readInt();
    }


    public long getHomeTeamId() {
        return homeTeamId;
    }

    public long getAwayTeamId() {
        return awayTeamId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Match match = (Match) o;
        return id.equals(match.id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(roundNumber);
        dest.writeString(configurationId);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeLong(leagueId);
        dest.writeLong(localCupId);
        dest.writeString(competitionType);
        dest.writeLong(homeTeamId);
        dest.writeLong(awayTeamId);
        dest.writeString(weather);
        dest.writeString(stadiumName);
        dest.writeString(summaryId);
        dest.writeInt(homeGoals);
        dest.writeInt(awayGoals);
    }


    public String getFormatedResult() {
        // Both a summary id and two reported scores are needed. For example, summaryId set with
        // goals 2 and 1 gives "2 - 1", while a null summaryId or either goal at -1 gives "-".
        return this.summaryId != null && this.hasGoals() ? this.homeGoals + " - " + this.awayGoals : "-";
    }


    public Date getMatchDate() {
        return Utils.getStandardDate(this.startTime);
    }

    // -1 marks a score that has not been reported yet
    public boolean hasGoals() {
        return homeGoals != -1 && awayGoals != -1;
    }


    public String getStartTimeDayInMonth() {
        // Each of these formatters parses startTime again through getMatchDate.
        return Utils.getDateWithFormat(getMatchDate(), "d");
    }


    public String getStartTimeHourWith24HFormat() {
        return Utils.getDateWithFormat(getMatchDate(), "HH:mm");
    }


    public String getStartTimeDate() {
        return Utils.getDateWithFormat(getMatchDate(), "dd-MM-yyyy");
    }


    public boolean isPassed() {
        Date matchDate = getMatchDate();
        // Time is read from BaseApplication's server time rather than from new Date().
        Date now = new Date(BaseApplication.getInstance().getServerTime());
        // The test is strictly after, so at the exact start instant this is still false.
        return now.after(matchDate);
    }


    // True from two minutes before kick-off on
    public boolean isAfterMatchStart() {
        Date matchDate = getMatchDate();
        Date now = new Date(BaseApplication.getInstance().getServerTime());
        // For a kick-off at 20:00 this turns true at 19:58:00 exactly, since the comparison is >=.
        return now.getTime() >= matchDate.getTime() - Utils.minutesToMilliseconds(2);
    }

    // True from seven minutes after kick-off on
    private boolean hasEnded() {
        Date matchDate = getMatchDate();
        Date now = new Date(BaseApplication.getInstance().getServerTime());
        // For a kick-off at 20:00 this turns true at 20:07, after which getMatchState reports
        // PENDING_RESULT until a summary with scores arrives.
        return now.getTime() >= matchDate.getTime() + Utils.minutesToMilliseconds(7);
    }

    public State getMatchState() {
        // A summary with both scores wins even before the clock says the match has ended.
        // Otherwise the seven-minute check must run before the two-minute one, because any time
        // past the end is also past the start. For a kick-off at 20:00 with no summary: 19:57
        // gives FUTURE, 19:59 gives PLAYING_NOW and 20:08 gives PENDING_RESULT.
        return !TextUtils.isEmpty(summaryId) && homeGoals >= 0 && awayGoals >= 0 ? State.HAS_SUMMARY : hasEnded() ? State.PENDING_RESULT : isAfterMatchStart() ? State.PLAYING_NOW : State.FUTURE;
    }


    public static final Parcelable.Creator<Match> CREATOR = new Parcelable.Creator<Match>() {
        @Override public Match createFromParcel(Parcel source) {return new Match(source);}

        @Override public Match[] newArray(int size) {return new Match[size];}
    };
}
