/*
 * Parcelable named lineup that holds an ordered list of position ids plus the inherited id. Gson
 * fills positionIds from the position_ids key. Parceling sends the whole list as one Serializable,
 * which the reader must cast back.
 */
package com.galdezo.goldenmanager.model.pojos.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

public class Lineup extends IdentifiedObject implements Parcelable {

    private String name;

    @SerializedName("position_ids")
    private ArrayList<Long> positionIds = new ArrayList<Long>();

    public Lineup() {
    }

    private Lineup(Parcel parcel) {
        this.name = parcel.readString();
        // Unchecked cast: writeToParcel stores an ArrayList<Long> in this slot, so this read must
        // come second, after name.
        this.positionIds = (ArrayList<Long>) parcel.readSerializable();
        this.id = parcel.readLong();
    }

    @Override
    public String toString() {
        return "Lineup{" +
                "name='" + name + '\'' +
                ", positionIds=" + positionIds +
                '}';
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy; callers that add or remove ids change this lineup.
     */
    public ArrayList<Long> getPositionIds() {
        return positionIds;
    }



    public static final Creator<Lineup> CREATOR = new Creator<Lineup>() {
        public Lineup createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        public Lineup[] newArray(int i) {
            return createArray(i);
        }

        public Lineup parseParcel(Parcel parcel) {
            return new Lineup(parcel);
        }

        public Lineup[] createArray(int i) {
            return new Lineup[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeSerializable(positionIds);
        parcel.writeLong(id);
    }

}
