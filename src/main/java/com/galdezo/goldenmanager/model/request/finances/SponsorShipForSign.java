/*
 * Holds the id of an accepted sponsorship offer, with a getter and setter, and parcels it as a
 * single string. CREATOR is declared as a raw Parcelable.Creator, so code that goes through the
 * field's declared type receives Object rather than SponsorShipForSign.
 */
package com.galdezo.goldenmanager.model.request.finances;

import android.os.Parcel;
import android.os.Parcelable;

public class SponsorShipForSign implements Parcelable {
    String accepted_offer_id;

    public SponsorShipForSign() {

    }

    /**
     * Public constructor that reads back the one string written by writeToParcel.
     */
    public SponsorShipForSign(Parcel in) {
        accepted_offer_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accepted_offer_id);

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SponsorShipForSign createFromParcel(Parcel in) {
            return new SponsorShipForSign(in);
        }

        public SponsorShipForSign[] newArray(int size) {
            return new SponsorShipForSign[size];
        }
    };

    public String getAccepted_offer_id() {
        return accepted_offer_id;
    }

    public void setAccepted_offer_id(String accepted_offer_id) {
        this.accepted_offer_id = accepted_offer_id;
    }
}
