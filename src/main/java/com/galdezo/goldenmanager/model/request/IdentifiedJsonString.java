/*
 * Pairs an element's id, inherited from IdentifiedObject, with a JSON text, and lets Android pass
 * both through a Parcel. writeToParcel writes the string and then the long. The private Parcel
 * constructor, which CREATOR calls, reads them back in that same order, so a change on one side
 * must be mirrored on the other.
 */
package com.galdezo.goldenmanager.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

/**
 * Contains an Id of an element and its json.
 */
public class IdentifiedJsonString extends IdentifiedObject implements Parcelable {

    private String jsonObject;

    public IdentifiedJsonString() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: the JSON string first, then the id.
     */
    private IdentifiedJsonString(Parcel in) {
        this.jsonObject = in.readString();
        this.id = in.readLong();
    }

    /**
     * The text prints only the JSON and leaves out the id.
     */
    @Override public String toString() {
        return "IdAndJsonObject{jsonObject='" + jsonObject + "'}";
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonObject);
        dest.writeLong(this.id);
    }

    public static Parcelable.Creator<IdentifiedJsonString> CREATOR =
            new Parcelable.Creator<IdentifiedJsonString>() {
                public IdentifiedJsonString createFromParcel(Parcel source) {
                    return new IdentifiedJsonString(source);
                }

                public IdentifiedJsonString[] newArray(int size) {
                    return new IdentifiedJsonString[size];
                }
            };
}
