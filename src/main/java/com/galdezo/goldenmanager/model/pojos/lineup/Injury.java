/*
 * Parcelable injury record holding a name, a total duration, a remaining count, a severity and the
 * id inherited from IdentifiedObject. Android rebuilds it through CREATOR, which calls the private
 * Parcel constructor. That constructor must read the fields in exactly the order writeToParcel
 * writes them. The no-arg constructor leaves every field at its Java default.
 */
package com.galdezo.goldenmanager.model.pojos.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class Injury extends IdentifiedObject implements Parcelable {

    private String name;

    private int duration;

    private int remaining;

    private String severity;


    @Override
    public String toString() {
        return "Injury{" +
                "name='" + name + '\'' +
                ", duration=" + duration +
                ", remaining=" + remaining +
                ", severity='" + severity + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public int getRemaining() {
        return remaining;
    }

    public String getSeverity() {
        return severity;
    }



    /**
     * Parcelable requires this field, and Android looks it up by name, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<Injury> CREATOR = new Creator<Injury>() {
        @Override
        public Injury createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public Injury[] newArray(int i) {
            return createArray(i);
        }

        public Injury parseParcel(Parcel parcel) {
            return new Injury(parcel);
        }

        public Injury[] createArray(int i) {
            return new Injury[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeInt(duration);
        parcel.writeInt(remaining);
        parcel.writeString(severity);
        parcel.writeLong(id);
    }

    public Injury() {

    }

    private Injury(Parcel parcel) {
        this.name = parcel.readString();
        this.duration = parcel.readInt();
        this.remaining = parcel.readInt();
        this.severity = parcel.readString();
        this.id = parcel.readLong();
    }

}
