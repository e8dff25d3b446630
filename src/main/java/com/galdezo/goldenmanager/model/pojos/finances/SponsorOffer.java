/*
 * Links an offer id, sponsor id and type to a list of LevelAmount entries, exposed through getters
 * only. The list starts empty and is parcelled last as a typed list, each entry written by
 * LevelAmount.writeToParcel and rebuilt through LevelAmount.CREATOR.
 */
package com.galdezo.goldenmanager.model.pojos.finances;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SponsorOffer implements Parcelable {

  String id;
  ArrayList<LevelAmount> level_amounts = new ArrayList<>();
  long sponsor_id;
  String type;

  public String getId() {
    return id;
  }

  public ArrayList<LevelAmount> getLevel_amounts() {
    return level_amounts;
  }

  public String getType() {
    return type;
  }

  public long getSponsor_id() {
    return sponsor_id;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Write order is id, sponsor_id, type, list, not the field declaration order; the protected
   * constructor reads in this same order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeLong(this.sponsor_id);
    dest.writeString(this.type);
    dest.writeTypedList(this.level_amounts);
  }

  public SponsorOffer() {
  }

  protected SponsorOffer(Parcel in) {
    this.id = in.readString();
    this.sponsor_id = in.readLong();
    this.type = in.readString();
    this.level_amounts = in.createTypedArrayList(LevelAmount.CREATOR);
  }

  public static final Creator<SponsorOffer> CREATOR = new Creator<SponsorOffer>() {
    @Override public SponsorOffer createFromParcel(Parcel source) {
      return new SponsorOffer(source);
    }

    @Override public SponsorOffer[] newArray(int size) {
      return new SponsorOffer[size];
    }
  };
}
