/*
 * Carries one injury's name, duration, remaining amount and severity, plus the inherited id,
 * between Android components as a Parcelable. No setters exist, and duration has no getter, so it
 * is read only by parcelling and toString.
 */
package com.galdezo.goldenmanager.lineup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class Injury extends IdentifiedObject implements Parcelable {

    @Override
    public String toString() {
        return "Injury{" +
                "name='" + name + '\'' +
                ", duration=" + duration +
                ", remaining=" + remaining +
                ", severity='" + severity + '\'' +
                '}';
    }

    private String name;
    private int duration;
    private int remaining;
    private String severity;

    public String getName() {
        return name;
    }

    public int getRemaining() {
        return remaining;
    }

    public String getSeverity() {
        return severity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name, duration, remaining, severity, then id, and the Parcel constructor reads in
        // that same order; swapping the two ints or the two strings would not fail but would
        // silently exchange their values.
        dest.writeString(this.name);
        dest.writeInt(this.duration);
        dest.writeInt(this.remaining);
        dest.writeString(this.severity);
        dest.writeLong(this.id);
    }

    public Injury() {
    }

    private Injury(Parcel in) {
        this.name = in.readString();
        this.duration = in.readInt();
        this.remaining = in.readInt();
        this.severity = in.readString();
        this.id = in.readLong();
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild Injury objects
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Injury> CREATOR = new Parcelable.Creator<Injury>() {
        public Injury createFromParcel(Parcel source) {
            return new Injury(source);
        }

        public Injury[] newArray(int size) {
            return new Injury[size];
        }
    };
}
