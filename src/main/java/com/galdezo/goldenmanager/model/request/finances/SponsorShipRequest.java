/*
 * Wraps a SponsorShipForSign as the sponsorship of a request and parcels it. writeToParcel hands
 * it to writeParcelable along with the caller's flags. The Parcel constructor reads it back with
 * SponsorShipForSign's class loader. CREATOR, declared as a raw Parcelable.Creator, builds
 * instances through that constructor.
 */
package com.galdezo.goldenmanager.model.request.finances;

import android.os.Parcel;
import android.os.Parcelable;

public class SponsorShipRequest implements Parcelable {

    SponsorShipForSign sponsorship;

    public SponsorShipRequest() {
    }

    public SponsorShipRequest(Parcel in) {
        sponsorship = in.readParcelable(SponsorShipForSign.class.getClassLoader());
    }


    public SponsorShipForSign getSponsorship() {
        return sponsorship;
    }

    public void setSponsorship(SponsorShipForSign sponsorship) {
        this.sponsorship = sponsorship;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If sponsorship is null, writeParcelable records a null and readParcelable returns null,
        // so the field round-trips as null.
        dest.writeParcelable(sponsorship, flags);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SponsorShipRequest createFromParcel(Parcel in) {
            return new SponsorShipRequest(in);
        }

        public SponsorShipRequest[] newArray(int size) {
            return new SponsorShipRequest[size];
        }
    };
}
