/*
 * Wraps one Squad so it can be passed between Android components as a Parcelable. writeToParcel
 * stores the squad as a nested Parcelable, and the private Parcel constructor reads it back. The
 * two must keep the same single-entry layout. The no-argument constructor leaves the squad null.
 */
package com.galdezo.goldenmanager.model.request.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.lineup.model.Squad;

public class SquadRequest implements Parcelable {

    private Squad squad;

    public static Creator<SquadRequest> CREATOR = new Creator<SquadRequest>() {
        @Override
        public SquadRequest createFromParcel(Parcel source) {
            return new SquadRequest(source);
        }

        @Override
        public SquadRequest[] newArray(int size) {
            return new SquadRequest[size];
        }
    };

    public SquadRequest(Squad squad) {
        this.squad = squad;
    }

    public Squad getSquad() {
        return squad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null squad is written as a null entry and comes back as null when the parcel is read.
        dest.writeParcelable(this.squad, 0);
    }

    public SquadRequest() {
    }

    private SquadRequest(Parcel in) {
        // Squad's class loader is passed so readParcelable can find the nested class's CREATOR
        // when rebuilding the squad.
        this.squad = in.readParcelable(Squad.class.getClassLoader());
    }
}
