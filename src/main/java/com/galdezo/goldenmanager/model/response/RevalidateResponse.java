/*
 * Holds a model name and an id and carries them across Android parcels. writeToParcel writes model
 * and then id as strings, and the private parcel constructor reached through CREATOR reads them in
 * that same order, so the two sides must change together.
 */
package com.galdezo.goldenmanager.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A container for non-generic revalidate response.
 */
public class RevalidateResponse implements Parcelable {

    private String model;
    private String id;

    /* getters */
    public String getModel() {
        return model;
    }
    public String getId() {
        return id;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.model);
        dest.writeString(this.id);
    }

    public RevalidateResponse() {
    }

    /**
     * Reads must follow the write order, since a Parcel stores raw values with no field names;
     * swapping these two lines would put the id into model and the model into id.
     */
    private RevalidateResponse(Parcel in) {
        this.model = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<RevalidateResponse> CREATOR = new Parcelable.Creator<RevalidateResponse>() {
        public RevalidateResponse createFromParcel(Parcel source) {
            return new RevalidateResponse(source);
        }

        public RevalidateResponse[] newArray(int size) {
            return new RevalidateResponse[size];
        }
    };

    @Override
    public String toString() {
        // For model team and id 42 this yields RevalidateResponse{model='team', id='42'}; a null
        // field prints as null inside the quotes.
        return "RevalidateResponse{" +
                "model='" + model + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
