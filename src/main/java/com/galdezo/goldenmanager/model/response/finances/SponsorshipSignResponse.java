/*
 * Carries the result of signing a sponsorship: the Sponsorship itself and a list of Sponsors,
 * which Gson fills from the JSON keys sponsorship and sponsors. Lombok supplies getters, equals,
 * hashCode and toString over both fields. Parceling writes the sponsorship as a nested Parcelable
 * and then the sponsors as a typed list, and the private constructor reads them in that order.
 */
package com.galdezo.goldenmanager.model.response.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.finances.Sponsor;
import com.galdezo.goldenmanager.model.pojos.finances.Sponsorship;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * A simple container for an online Sponsorship sign response.
 */
@Getter
@EqualsAndHashCode
@ToString
public class SponsorshipSignResponse implements Parcelable {

    @SerializedName("sponsorship")
    private Sponsorship sponsorship;

    @SerializedName("sponsors")
    private ArrayList<Sponsor> sponsors;

    public SponsorshipSignResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.sponsorship, 0);
        dest.writeTypedList(sponsors);
    }

    private SponsorshipSignResponse(Parcel in) {
        this.sponsorship = in.readParcelable(Sponsorship.class.getClassLoader());
        // A fresh list is made here because readTypedList fills an existing list instead of
        // returning one, and this field has no initializer.
        this.sponsors = new ArrayList<>();
        in.readTypedList(sponsors, Sponsor.CREATOR);
    }

    public static final Parcelable.Creator<SponsorshipSignResponse> CREATOR = new Parcelable.Creator<SponsorshipSignResponse>() {
        public SponsorshipSignResponse createFromParcel(Parcel source) {
            return new SponsorshipSignResponse(source);
        }

        public SponsorshipSignResponse[] newArray(int size) {
            return new SponsorshipSignResponse[size];
        }
    };
}
