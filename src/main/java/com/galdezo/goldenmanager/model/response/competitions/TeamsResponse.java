/*
 * Holds a list of teams, exposed by getTeams and passed between Android components as a Parcelable
 * that stores the whole list as one Serializable value.
 */
package com.galdezo.goldenmanager.model.response.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.user.Team;

import java.util.ArrayList;

public class TeamsResponse implements Parcelable {
    ArrayList<Team> teams = new ArrayList<>();


    public TeamsResponse() {
    }

    public TeamsResponse(Parcel in) {
        // Reads back the single list written by writeToParcel; the cast to a list of teams is not
        // type-checked.
        this.teams = (ArrayList<Team>) in.readSerializable();
    }

    public ArrayList<Team> getTeams() {
        return teams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.teams);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public TeamsResponse createFromParcel(Parcel source) {
            return new TeamsResponse(source);
        }

        public TeamsResponse[] newArray(int size) {
            return new TeamsResponse[size];
        }
    };
}
