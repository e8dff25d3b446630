/*
 * Describes one league as received in JSON: its name and type, level, match ids, table zones for
 * promotion, relegation and cup places, schedule data, a classification list of ids and prize
 * values. As a Parcelable it writes the superclass state first, then its own fields in a fixed
 * order that the Parcel constructor reads back identically. isOfficial and isFriendsLeague compare
 * leagueType with fixed strings, and getCompetitionType maps the result to a
 * CompetitionsHelper.Type.
 */
package com.galdezo.goldenmanager.championships.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public class League extends IdentifiedObject implements Parcelable {

    @SerializedName("name") private String name;

    @SerializedName("league_type") private String leagueType;

    @SerializedName("level_code") private String levelCode;

    /**
     * Match ids are strings, the same type as Match.id.
     */
    @SerializedName("match_ids") private ArrayList<String> matchIds = new ArrayList<>();

    @SerializedName("promotions") private int promotions;

    @SerializedName("relegations") private int relegations;

    @SerializedName("champions_cup_positions") private int championsCupPositions;
    @SerializedName("challenge_cup_positions") private int challengeCupPositions;
    @SerializedName("kerad_cup_positions") private int keradCupPositions;

    @SerializedName("created_at") private String createdAt;

    @SerializedName("season_start") private String seasonStart;

    @SerializedName("interval_between_rounds") private long intervalBetweenRounds;

    @SerializedName("classification_round_number") private int classificationRoundNumber;

    /**
     * Kept as boxed Long values, which is why the Parcel constructor passes the Long class loader
     * to readList.
     */
    @SerializedName("classification") private ArrayList<Long> classification = new ArrayList<>();

    @SerializedName("number_of_teams") private int numberOfTeams;

    @SerializedName("played") private boolean played;

    @SerializedName("winner_ingots_prize") private int winnerIngotsPrize;

    @SerializedName("winner_money_prize") private int winnerMoneyPrize;

    public League() {}


    /**
     * Reads after the superclass state, in the same order writeToParcel writes. The prize fields
     * are not in the parcel, so they keep their default here: 0.
     */
    protected League(Parcel in) {
        super(in);
        name = in.readString();
        leagueType = in.readString();
        levelCode = in.readString();
        // createStringArrayList pairs with writeStringList and returns a new list, unlike readList
        // further down, which fills a list handed to it.
        matchIds = in.createStringArrayList();
        promotions = in.readInt();
        relegations = in.readInt();
        championsCupPositions = in.readInt();
        challengeCupPositions = in.readInt();
        keradCupPositions = in.readInt();
        createdAt = in.readString();
        seasonStart = in.readString();
        intervalBetweenRounds = in.readLong();
        classificationRoundNumber = in.readInt();
        classification = new ArrayList<>();
        in.readList(classification, Long.class.getClassLoader());
        numberOfTeams = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        played = in.readByte() != 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(leagueType);
        dest.writeString(levelCode);
        dest.writeStringList(matchIds);
        dest.writeInt(promotions);
        dest.writeInt(relegations);
        dest.writeInt(championsCupPositions);
        dest.writeInt(challengeCupPositions);
        dest.writeInt(keradCupPositions);
        dest.writeString(createdAt);
        dest.writeString(seasonStart);
        dest.writeLong(intervalBetweenRounds);
        dest.writeInt(classificationRoundNumber);
        dest.writeList(classification);
        dest.writeInt(numberOfTeams);
        dest.writeByte(played ? (byte) 1 : (byte) 0);
    }


    public boolean isOfficial() {
        // This is an exact, case-sensitive match, and calling equals on the literal makes a null
        // leagueType simply false.
        return "official".equals(leagueType);
    }

    public boolean isFriendsLeague() {
        return "friends".equals(leagueType);
    }

    public CompetitionsHelper.Type getCompetitionType() {
        // Anything that is not "official" becomes FRIENDS_LEAGUE, including "friends", a null type
        // or any unknown string.
        return isOfficial() ? CompetitionsHelper.Type.LEAGUE : CompetitionsHelper.Type.FRIENDS_LEAGUE;
    }

    public static final Parcelable.Creator<League> CREATOR = new Parcelable.Creator<League>() {
        @Override public League createFromParcel(Parcel source) {return new League(source);}

        @Override public League[] newArray(int size) {return new League[size];}
    };
}
