/*
 * Pairs a level code with money and ingot amounts, readable only through getters, and parcels them
 * as a string followed by two longs. The protected parcel constructor must read that same order,
 * and SponsorOffer relies on it through CREATOR when rebuilding its list.
 */
package com.galdezo.goldenmanager.model.pojos.finances;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelAmount implements Parcelable {

  String level_code;
  long money;
  long ingots;

  public String getLevel_code() {
    return level_code;
  }

  public long getMoney() {
    return money;
  }

  public long getIngots() {
    return ingots;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.level_code);
    dest.writeLong(this.money);
    dest.writeLong(this.ingots);
  }

  public LevelAmount() {
  }

  protected LevelAmount(Parcel in) {
    this.level_code = in.readString();
    this.money = in.readLong();
    this.ingots = in.readLong();
  }

  public static final Creator<LevelAmount> CREATOR = new Creator<LevelAmount>() {
    @Override public LevelAmount createFromParcel(Parcel source) {
      return new LevelAmount(source);
    }

    @Override public LevelAmount[] newArray(int size) {
      return new LevelAmount[size];
    }
  };
}
