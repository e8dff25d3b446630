/*
 * Holds a list of market Player objects and passes it through a Parcel by Java serialization of
 * the whole ArrayList, not by parceling each element.
 */
package com.galdezo.goldenmanager.model.response.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.market.Player;

import java.util.ArrayList;

public class PlayersResponse implements Parcelable {
    private ArrayList<Player> players = new ArrayList<>();

    public PlayersResponse() {
    }

    @SuppressWarnings("unchecked")
    private PlayersResponse(Parcel in) {
        // The cast is unchecked because readSerializable returns a plain Serializable. The data
        // must have been written by writeToParcel, and every Player in the list must be
        // Serializable or writing fails with a runtime exception.
        this.players = (ArrayList<Player>) in.readSerializable();
    }

    @Override
    public String toString() {
        return "PlayersResponse{" +
                "players=" + players +
                '}';
    }

    public static final Creator<PlayersResponse> CREATOR =
            new Creator<PlayersResponse>() {
                public PlayersResponse createFromParcel(Parcel source) {
                    return new PlayersResponse(source);
                }

                public PlayersResponse[] newArray(int size) {
                    return new PlayersResponse[size];
                }
            };

    public ArrayList<Player> getPlayers() {
        return players;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.players);
    }

}
