/*
 * Describes a mentality option: a name, two MentalityChange sets called improvements and
 * reductions, and a priority used for ordering. The nested MentalityChange objects travel inside
 * this object's own Parcel, and sorting a list of Mentality objects puts them in ascending
 * priority through compareTo.
 */
package com.galdezo.goldenmanager.lineup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class Mentality extends IdentifiedObject implements Parcelable, Comparable<Mentality> {

    private String name;

    private MentalityChange improvements;

    private MentalityChange reductions;

    private int priority;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as name, improvements, reductions, id, priority, and the Parcel constructor
        // reads them back in that order.
        dest.writeString(this.name);
        dest.writeParcelable(this.improvements, 0);
        dest.writeParcelable(this.reductions, 0);
        dest.writeLong(this.id);
        dest.writeInt(this.priority);
    }

    public Mentality() {
    }

    private Mentality(Parcel in) {
        this.name = in.readString();
        // Passing MentalityChange's class loader lets readParcelable find that class's CREATOR; if
        // a null was written for either set, the matching read returns null.
        this.improvements = in.readParcelable(MentalityChange.class.getClassLoader());
        this.reductions = in.readParcelable(MentalityChange.class.getClassLoader());
        this.id = in.readLong();
        this.priority = in.readInt();
    }

    public static final Parcelable.Creator<Mentality> CREATOR = new Parcelable.Creator<Mentality>() {
        public Mentality createFromParcel(Parcel source) {
            return new Mentality(source);
        }

        public Mentality[] newArray(int size) {
            return new Mentality[size];
        }
    };

    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo(Mentality another) {
        // A negative result puts this before another: priorities 1 and 3 give 1 - 3 = -2, so the
        // priority-1 mentality sorts first, and equal priorities give 0.
        return this.getPriority() - another.getPriority();
    }
}
