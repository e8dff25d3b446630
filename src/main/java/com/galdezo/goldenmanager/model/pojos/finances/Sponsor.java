/*
 * Describes a sponsor with a label, type, page id, offer ids and sponsorship id on top of the id
 * inherited from IdentifiedObject, using Lombok for getters, toString and an equality that also
 * compares the superclass. It parcels its own fields first and the inherited long id last, and the
 * private constructor reads them back in that order.
 */
package com.galdezo.goldenmanager.model.pojos.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(callSuper = true)
public class Sponsor extends IdentifiedObject implements Parcelable {
  @SerializedName("label") private String label;
  @SerializedName("type") private String type;
  @SerializedName("facebook_page_id") private String facebookPageId;
  @SerializedName("sponsor_offer_ids") private ArrayList<String> sponsorOfferIds;
  /**
   * Starts at -1, which stays in place until deserialization or parcel reading assigns another
   * value.
   */
  @SerializedName("sponsorship_id") private long sponsorshipId = -1L;

  public Sponsor() {
  }



  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.label);
    dest.writeString(this.type);
    dest.writeString(this.facebookPageId);
    dest.writeStringList(this.sponsorOfferIds);
    dest.writeLong(this.sponsorshipId);
    dest.writeLong(this.id);
  }
  
  private Sponsor(Parcel in) {
    this.label = in.readString();
    this.type = in.readString();
    this.facebookPageId = in.readString();
    // readStringList fills an existing list rather than returning one, so a fresh list is created
    // first.
    this.sponsorOfferIds = new ArrayList<String>();
    in.readStringList(this.sponsorOfferIds);
    this.sponsorshipId = in.readLong();
    this.id = in.readLong();
  }

  public static final Parcelable.Creator<Sponsor> CREATOR =
      new Parcelable.Creator<Sponsor>() {
        @Override
        public Sponsor createFromParcel(Parcel source) {
          return new Sponsor(source);
        }

        @Override
        public Sponsor[] newArray(int size) {
          return new Sponsor[size];
        }
      };
}
