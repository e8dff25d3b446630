/*
 * Pairs a name with a string id and carries the pair between Android components as a Parcelable;
 * MatchEvent keeps a list of these as its actors. Both fields are written and read as strings with
 * the name first, so writer and reader must keep that order.
 */
package com.galdezo.goldenmanager.model.match;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchActor implements Parcelable {

    private String name;
    private String id;

    /**
     * Leaves name and id null until they are filled in, for example by the Parcel constructor.
     */
    public MatchActor() {
    }

    @Override
    public String toString() {
        return "NameValue{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**********************************************
     ****************** PARCELABLE ****************
     **********************************************/

    public static final Parcelable.Creator<MatchActor> CREATOR = new Parcelable.Creator<MatchActor>() {
        @Override
        public MatchActor createFromParcel(Parcel in) {
            return createMatchActor(in);
        }

        @Override
        public MatchActor[] newArray(int size) {
            return createMatchActorArray(size);
        }

        public MatchActor createMatchActor(Parcel in) {
            return new MatchActor(in);
        }

        public MatchActor[] createMatchActorArray(int size) {
            return new MatchActor[size];
        }
    };

    /**
     * Reads name and then id, the order writeToParcel uses; swapping one side would silently swap
     * the two values.
     */
    private MatchActor(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
    }
}
