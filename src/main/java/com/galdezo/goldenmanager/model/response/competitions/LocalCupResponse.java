/*
 * Gathers one local cup with its rounds, groups, pairings and matches, and moves them between
 * Android components as a Parcelable. The cup goes into the parcel as a Parcelable and the four
 * lists as Serializable values, and the private Parcel constructor reads them back in that same
 * order. The getters return the stored objects directly, and each list starts empty rather than
 * null.
 */
package com.galdezo.goldenmanager.model.response.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.competitions.LocalCup;
import com.galdezo.goldenmanager.model.pojos.competitions.LocalCupGroup;
import com.galdezo.goldenmanager.model.pojos.competitions.LocalCupRound;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.competitions.Pairing;

import java.util.ArrayList;

public class LocalCupResponse implements Parcelable {

    private LocalCup local_cup;
    private ArrayList<LocalCupRound> local_cup_rounds = new ArrayList<>();
    private ArrayList<LocalCupGroup> local_cup_groups = new ArrayList<>();
    private ArrayList<Pairing> pairings = new ArrayList<>();
    private ArrayList<Match> matches = new ArrayList<>();

    public LocalCupResponse(){}

    @Override
    public String toString() {
        return "LocalCupResponse{" +
                "local_cup=" + local_cup +
                ", local_cup_rounds=" + local_cup_rounds +
                ", local_cup_groups=" + local_cup_groups +
                ", pairings=" + pairings +
                ", matches=" + matches +
                '}';
    }

    public LocalCup getLocal_cup() {
        return local_cup;
    }

    public ArrayList<LocalCupRound> getLocal_cup_rounds() {
        return local_cup_rounds;
    }

    public ArrayList<LocalCupGroup> getLocal_cup_groups() {
        return local_cup_groups;
    }

    public ArrayList<Pairing> getPairings() {
        return pairings;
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
        // The written order is cup, rounds, groups, pairings, matches; the Parcel constructor
        // reads in this order, so both must change together.
        dest.writeParcelable(this.local_cup, 0);
        dest.writeSerializable(this.local_cup_rounds);
        dest.writeSerializable(this.local_cup_groups);
        dest.writeSerializable(this.pairings);
        dest.writeSerializable(this.matches);
    }

    private LocalCupResponse(Parcel in) {
        // LocalCup's class loader is passed so the parcel can find the concrete class when
        // unmarshalling it.
        this.local_cup = in.readParcelable(LocalCup.class.getClassLoader());
        // Each list is read as Serializable and cast without a type check, so the element type
        // depends on the writer's order.
        this.local_cup_rounds = (ArrayList<LocalCupRound>) in.readSerializable();
        this.local_cup_groups = (ArrayList<LocalCupGroup>) in.readSerializable();
        this.pairings = (ArrayList<Pairing>) in.readSerializable();
        this.matches = (ArrayList<Match>) in.readSerializable();
    }

    /**
     * Android uses this to rebuild a response from a parcel; the private constructor is reachable
     * only through it.
     */
    public static final Creator<LocalCupResponse> CREATOR = new Creator<LocalCupResponse>() {
        public LocalCupResponse createFromParcel(Parcel source) {
            return new LocalCupResponse(source);
        }

        public LocalCupResponse[] newArray(int size) {
            return new LocalCupResponse[size];
        }
    };

}
