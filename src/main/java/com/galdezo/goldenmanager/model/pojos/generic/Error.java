/*
 * Carries a list of error messages in base and passes it through a Parcel as a single serialized
 * object.
 */
package com.galdezo.goldenmanager.model.pojos.generic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Error implements Parcelable {

    //region BUBBLE DATA
    private ArrayList<String> base;

    @SuppressWarnings("UnusedDeclaration")
    public Error() {
        // The no-argument constructor starts with an empty list, so getBase returns a list that
        // callers can read or fill without a null check.
        base = new ArrayList<>();
    }
    //endregion

    private Error(Parcel in) {
        // readSerializable returns an Object, so it is cast back to the string list that
        // writeToParcel stored with writeSerializable.
        base = (ArrayList<String>) in.readSerializable();
    }

    public ArrayList<String> getBase() {
        return base;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(base);
    }

    public static Creator<Error> CREATOR = new Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel source) {
            return readError(source);
        }

        @Override
        public Error[] newArray(int size) {
            return newErrorArray(size);
        }

        public Error readError(Parcel source) {
            return new Error(source);
        }

        public Error[] newErrorArray(int source) {
            return new Error[source];
        }
    };
}
