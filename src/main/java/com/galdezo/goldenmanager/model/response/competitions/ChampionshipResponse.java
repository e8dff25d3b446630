/*
 * Gathers a championship with its tournaments, cup rounds, cup groups, pairings and matches, and
 * moves the whole set between Android components as a Parcelable. writeToParcel stores the
 * championship as a Parcelable and each of the five lists as a Serializable, and the private
 * Parcel constructor reads them back in exactly the same order. The getters hand out the stored
 * lists themselves, so callers edit the response's own data.
 */
package com.galdezo.goldenmanager.model.response.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.competitions.Championship;
import com.galdezo.goldenmanager.model.pojos.competitions.LocalCup;
import com.galdezo.goldenmanager.model.pojos.competitions.LocalCupGroup;
import com.galdezo.goldenmanager.model.pojos.competitions.LocalCupRound;
import com.galdezo.goldenmanager.model.pojos.competitions.Match;
import com.galdezo.goldenmanager.model.pojos.competitions.Pairing;

import java.util.ArrayList;

public class ChampionshipResponse implements Parcelable  {

    private Championship championship;
    /**
     * The lists start empty, so a response built with the no-arg constructor returns empty lists
     * rather than null until something fills them.
     */
    private ArrayList<LocalCup> tournaments = new ArrayList<>();
    private ArrayList<LocalCupRound> local_cup_rounds = new ArrayList<>();
    private ArrayList<LocalCupGroup> local_cup_groups = new ArrayList<>();
    private ArrayList<Pairing> pairings = new ArrayList<>();
    private ArrayList<Match> matches = new ArrayList<>();

    public ChampionshipResponse(){}


    @Override
    public String toString() {
        return "ChampionshipResponse{" +
                "championship=" + championship +
                ", tournaments=" + tournaments +
                ", local_cup_rounds=" + local_cup_rounds +
                ", local_cup_groups=" + local_cup_groups +
                ", pairings=" + pairings +
                ", matches=" + matches +
                '}';
    }

    public Championship getChampionship() {
        return championship;
    }

    public ArrayList<LocalCup> getTournaments() {
        return tournaments;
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
        // This order is the parcel layout: championship, tournaments, rounds, groups, pairings,
        // matches. Adding, removing or reordering a field needs the same change in the Parcel
        // constructor.
        dest.writeParcelable(this.championship, 0);
        dest.writeSerializable(this.tournaments);
        dest.writeSerializable(this.local_cup_rounds);
        dest.writeSerializable(this.local_cup_groups);
        dest.writeSerializable(this.pairings);
        dest.writeSerializable(this.matches);
    }

    private ChampionshipResponse(Parcel in) {
        // Championship's class loader lets the parcel resolve the concrete Parcelable class. The
        // lists below are read as Serializable and cast without a type check to their element
        // types.
        this.championship = in.readParcelable(Championship.class.getClassLoader());
        this.tournaments = (ArrayList<LocalCup>) in.readSerializable();
        this.local_cup_rounds = (ArrayList<LocalCupRound>) in.readSerializable();
        this.local_cup_groups = (ArrayList<LocalCupGroup>) in.readSerializable();
        this.pairings = (ArrayList<Pairing>) in.readSerializable();
        this.matches =  (ArrayList<Match>) in.readSerializable();
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel and to allocate typed arrays.
     */
    public static final Creator<ChampionshipResponse> CREATOR = new Creator<ChampionshipResponse>() {
        public ChampionshipResponse createFromParcel(Parcel source) {
            return new ChampionshipResponse(source);
        }

        public ChampionshipResponse[] newArray(int size) {
            return new ChampionshipResponse[size];
        }
    };


}
