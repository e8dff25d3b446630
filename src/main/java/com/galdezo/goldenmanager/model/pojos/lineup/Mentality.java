/*
 * Parcelable mentality with a name and two MentalityChange values, one for improvements and one
 * for reductions, plus the inherited id. The nested changes travel as Parcelables, so reads must
 * follow the write order: name, improvements, reductions, id.
 */
package com.galdezo.goldenmanager.model.pojos.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class Mentality extends IdentifiedObject implements Parcelable {

    private String name;

    private MentalityChange improvements;

    private MentalityChange reductions;

    public String getName() {
        return name;
    }

    public static final Creator<Mentality> CREATOR = new Creator<Mentality>() {
        @Override
        public Mentality createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public Mentality[] newArray(int i) {
            return createArray(i);
        }

        public Mentality parseParcel(Parcel parcel) {
            return new Mentality(parcel);
        }

        public Mentality[] createArray(int i) {
            return new Mentality[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        // writeParcelable records the concrete class name before the content; a null change is
        // written as a null marker and reads back as null.
        parcel.writeParcelable(improvements, 0);
        parcel.writeParcelable(reductions, 0);
        parcel.writeLong(id);
    }

    public Mentality() {

    }

    private Mentality(Parcel parcel) {
        this.name = parcel.readString();
        // The MentalityChange class loader lets the parcel resolve the stored class name when it
        // recreates the nested object.
        this.improvements = parcel.readParcelable(MentalityChange.class.getClassLoader());
        this.reductions = parcel.readParcelable(MentalityChange.class.getClassLoader());
        this.id = parcel.readLong();
    }

}
