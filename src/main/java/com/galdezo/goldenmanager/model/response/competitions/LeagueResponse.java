/*
 * Pairs one league with its matches and moves them between Android components as a Parcelable. The
 * league is written as a Parcelable and the match list as a Serializable, and the Parcel
 * constructor reads them back in the same order.
 */
package com.galdezo.goldenmanager.model.response.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.competitions.League;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;

import java.util.ArrayList;

public class LeagueResponse implements Parcelable {

    League league;
    /**
     * Starts empty, so an unfilled response has no null match list.
     */
    ArrayList<Match> matches = new ArrayList<>();

    public LeagueResponse() {
    }


    public LeagueResponse(Parcel in) {
        this.league =in.readParcelable(League.class.getClassLoader());
        this.matches = (ArrayList<Match>) in.readSerializable();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor: league first, then matches.
        dest.writeParcelable(this.league, flags);
        dest.writeSerializable(this.matches);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public LeagueResponse createFromParcel(Parcel source) {
            return new LeagueResponse(source);
        }

        public LeagueResponse[] newArray(int size) {
            return new LeagueResponse[size];
        }
    };

}
