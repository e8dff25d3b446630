/*
 * Holds a list of Sponsors and a list of SponsorOffers and carries both through Android parcels.
 * Each ArrayList is written whole with writeSerializable, sponsors first and sponsor_offers
 * second. The private constructor reads them back in that order.
 */
package com.galdezo.goldenmanager.model.response.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.finances.Sponsor;
import com.galdezo.goldenmanager.model.pojos.finances.SponsorOffer;

import java.util.ArrayList;

public class SponsorsResponse implements Parcelable {

    ArrayList<Sponsor> sponsors = new ArrayList<>();
    ArrayList<SponsorOffer> sponsor_offers = new ArrayList<>();

    public SponsorsResponse() {

    }

    private SponsorsResponse(Parcel in) {
        // Because generic casts are unchecked, swapping these two reads would not fail here; each
        // field would quietly hold the other list until one of its elements is used.
        this.sponsors = (ArrayList<Sponsor>) in.readSerializable();
        this.sponsor_offers = (ArrayList<SponsorOffer>) in.readSerializable();
    }

    public static final Creator<SponsorsResponse> CREATOR = new Creator<SponsorsResponse>() {
        public SponsorsResponse createFromParcel(Parcel source) {
            return new SponsorsResponse(source);
        }
        public SponsorsResponse[] newArray(int size) {
            return new SponsorsResponse[size];
        }
    };

    public ArrayList<Sponsor> getSponsors() {
        return sponsors;
    }

    public ArrayList<SponsorOffer> getSponsor_offers() {
        return sponsor_offers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.sponsors);
        dest.writeSerializable(this.sponsor_offers);
    }
}
