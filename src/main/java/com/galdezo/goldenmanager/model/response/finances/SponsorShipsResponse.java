/*
 * Holds the list of Sponsorships and carries it through Android parcels by Java serialization of
 * the whole ArrayList. writeToParcel and the public Parcel constructor form the two halves.
 * CREATOR, declared with the raw Creator type, builds instances from a parcel.
 */
package com.galdezo.goldenmanager.model.response.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.finances.Sponsorship;

import java.util.ArrayList;

public class SponsorShipsResponse implements Parcelable {

    ArrayList<Sponsorship> sponsorships = new ArrayList<>();

    public SponsorShipsResponse() {

    }

    public SponsorShipsResponse (Parcel in) {
        // The cast is unchecked, so a wrong element type shows up only when an element is used,
        // not here.
        this.sponsorships = (ArrayList<Sponsorship>) in.readSerializable();
    }

    public ArrayList<Sponsorship> getSponsorships() {
        return sponsorships;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.sponsorships);
    }

    public static final Creator CREATOR = new Creator() {
        public SponsorShipsResponse createFromParcel(Parcel in) {
            return new SponsorShipsResponse(in);
        }
        public SponsorShipsResponse[] newArray(int size) {
            return new SponsorShipsResponse[size];
        }
    };
}
