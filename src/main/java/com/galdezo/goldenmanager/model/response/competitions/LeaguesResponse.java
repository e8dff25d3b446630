/*
 * Holds a list of leagues and a list of matches, exposed through getters and passed between
 * Android components as a Parcelable that writes each list as a Serializable.
 */
package com.galdezo.goldenmanager.model.response.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.competitions.League;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;

import java.util.ArrayList;

public class LeaguesResponse implements Parcelable {

    ArrayList<League> leagues = new ArrayList<>();
    ArrayList<Match> matches = new ArrayList<>();

    public LeaguesResponse() {
    }

    public LeaguesResponse(Parcel in) {
        // Reads leagues before matches, the order writeToParcel writes them; swapping either side
        // alone would put each list into the other's field.
        this.leagues = (ArrayList<League>) in.readSerializable();
        this.matches = (ArrayList<Match>) in.readSerializable();
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this response.
     */
    public ArrayList<League> getLeagues() {
        return leagues;
    }

    public ArrayList<Match> getMatches() {
        return matches;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.leagues);
        dest.writeSerializable(this.matches);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public LeaguesResponse createFromParcel(Parcel source) {
            return new LeaguesResponse(source);
        }

        public LeaguesResponse[] newArray(int size) {
            return new LeaguesResponse[size];
        }
    };
}
