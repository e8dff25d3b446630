/*
 * Bundles a Team with its list of Wallets and carries both across Android parcels. writeToParcel
 * writes the team as a nested Parcelable, followed by the wallets as a typed list. The private
 * constructor, reached through CREATOR, reads them in the same order.
 */
package com.galdezo.goldenmanager.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

/**
 * A container for General Team response. It wraps team and wallet along.
 */
public class TeamResponse implements Parcelable {

    private Team team;
    /**
     * Must be non-null before the parcel constructor runs, because readTypedList fills the list it
     * is given instead of returning a new one; this initializer runs before the constructor body.
     */
    private ArrayList<Wallet> wallets = new ArrayList<>();

    public TeamResponse() { }

    private TeamResponse(Parcel in) {
        this.team = in.readParcelable(Team.class.getClassLoader());
        in.readTypedList(this.wallets, Wallet.CREATOR);
    }

    public Team getTeam() {
        return team;
    }

    public ArrayList<Wallet> getWallets() {
        return wallets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TeamResponse{" +
                "team=" + team +
                ", wallets=" + wallets +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.team, flags);
        dest.writeTypedList(this.wallets);
    }

    public static final Parcelable.Creator<TeamResponse> CREATOR = new Parcelable.Creator<TeamResponse>() {
        public TeamResponse createFromParcel(Parcel source) {
            return new TeamResponse(source);
        }

        public TeamResponse[] newArray(int size) {
            return new TeamResponse[size];
        }
    };
}
