/*
 * Sponsorship holds a sponsor id and an accepted offer id, filled by Gson from the JSON keys named
 * in the annotations, plus the id inherited from IdentifiedObject. It moves all three across
 * Android Parcels. writeToParcel and the Parcel constructor must keep the same order: sponsorId,
 * acceptedOfferId, id. Lombok equality with callSuper combines the inherited id check with these
 * two fields.
 */
package com.galdezo.goldenmanager.model.pojos.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper=true)
public class Sponsorship extends IdentifiedObject implements Parcelable {

    //<editor-fold desc="Members">
    @SerializedName("sponsor_id")
    private long sponsorId = 0;
    @SerializedName("accepted_offer_id")
    private String acceptedOfferId;
    //</editor-fold>

    //<editor-fold desc="Getters">
    public long getSponsorId() {
        return sponsorId;
    }

    public String getAcceptedOfferId() {
        return acceptedOfferId;
    }
    //</editor-fold>

    //<editor-fold desc="Parcelization">
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.sponsorId);
        dest.writeString(this.acceptedOfferId);
        // The inherited id goes last, after this class's fields, so the Parcel constructor below
        // must read it last too.
        dest.writeLong(this.id);
    }

    public Sponsorship() {
    }

    public Sponsorship(Parcel in) {
        this.sponsorId = in.readLong();
        this.acceptedOfferId = in.readString();
        this.id = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Sponsorship objects from a Parcel. It
     * is declared without a type argument.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Sponsorship createFromParcel(Parcel source) {
            return new Sponsorship(source);
        }

        public Sponsorship[] newArray(int size) {
            return new Sponsorship[size];
        }
    };
    //</editor-fold>
}
