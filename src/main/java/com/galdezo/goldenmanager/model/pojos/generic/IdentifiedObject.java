/*
 * IdentifiedObject is a base for models keyed by a numeric id: equality and hash depend only on
 * that id and the exact class, and the base Parcel layout is just the id. Subclasses such as
 * Sponsorship write their own fields along with this id.
 */
package com.galdezo.goldenmanager.model.pojos.generic;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.ToString;

@ToString
public class IdentifiedObject implements Parcelable {

    public long id;

    public IdentifiedObject() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return this.id;
    }


    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For example, id (1L
        // << 32) | 1 gives 0.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a base instance with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;

        IdentifiedObject that = (IdentifiedObject) o;

        return id == that.id;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
    }

    protected IdentifiedObject(Parcel in) {
        this.id = in.readLong();
    }

    public static final Parcelable.Creator<IdentifiedObject> CREATOR = new Parcelable.Creator<IdentifiedObject>() {
        public IdentifiedObject createFromParcel(Parcel source) {
            return new IdentifiedObject(source);
        }

        public IdentifiedObject[] newArray(int size) {
            return new IdentifiedObject[size];
        }
    };
}
