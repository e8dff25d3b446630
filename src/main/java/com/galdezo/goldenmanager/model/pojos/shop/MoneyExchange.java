/*
 * Carries the id of a package to exchange money for. Gson maps it to the package_id key, and as a
 * Parcelable it can be sent between Android components. Equality and hashCode come from that
 * single id.
 */
package com.galdezo.goldenmanager.model.pojos.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString @EqualsAndHashCode public class MoneyExchange implements Parcelable {
  @SerializedName("package_id") private long packageId;

  public MoneyExchange(long packageId) {
    this.packageId = packageId;
  }

  public long getPackageId() {
    return packageId;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // A single long is the whole parcel form, and the Parcel constructor reads it back from the
    // same position.
    dest.writeLong(this.packageId);
  }

  private MoneyExchange(Parcel in) {
    this.packageId = in.readLong();
  }

  public static final Parcelable.Creator<MoneyExchange> CREATOR =
      new Parcelable.Creator<MoneyExchange>() {
        @Override public MoneyExchange createFromParcel(Parcel source) {
          return new MoneyExchange(source);
        }

        @Override public MoneyExchange[] newArray(int size) {
          return new MoneyExchange[size];
        }
      };
}
