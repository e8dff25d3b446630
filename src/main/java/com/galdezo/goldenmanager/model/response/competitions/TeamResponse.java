/*
 * Holds a team and its wallets and passes them between Android components as a Parcelable. The
 * team is written as a nested Parcelable and the wallets as a typed list that Wallet.CREATOR
 * rebuilds item by item.
 */
package com.galdezo.goldenmanager.model.response.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

public class TeamResponse implements Parcelable {
    private Team team;
    private ArrayList<Wallet> wallets = new ArrayList<>();

    public TeamResponse(){}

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
        // writeTypedList flattens each Wallet without class names, so reading it back needs
        // Wallet.CREATOR.
        dest.writeTypedList(this.wallets);
    }

    private TeamResponse(Parcel in) {
        this.team = in.readParcelable(Team.class.getClassLoader());
        // Fills the wallets list created by the field initializer, which runs before this
        // constructor body and supplies the list to read into.
        in.readTypedList(wallets, Wallet.CREATOR);
    }

    public static final Creator<TeamResponse> CREATOR = new Creator<TeamResponse>() {
        public TeamResponse createFromParcel(Parcel source) {
            return new TeamResponse(source);
        }

        public TeamResponse[] newArray(int size) {
            return new TeamResponse[size];
        }
    };
}
