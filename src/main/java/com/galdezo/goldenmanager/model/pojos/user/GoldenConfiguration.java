/*
 * Wraps the push service settings received under the JSON key push_service. It carries them
 * between Android components as a Parcelable that nests the PushConfiguration object.
 */
package com.galdezo.goldenmanager.model.pojos.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GoldenConfiguration implements Parcelable {

  @SerializedName("push_service") private PushConfiguration pushConfiguration;

  public PushConfiguration getPushConfiguration() {
    return pushConfiguration;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.pushConfiguration, 0);
  }

  public GoldenConfiguration() {
  }

  /**
   * Reads the nested object with PushConfiguration's class loader so the Parcel can rebuild it
   * through that class's CREATOR.
   */
  private GoldenConfiguration(Parcel in) {
    this.pushConfiguration = in.readParcelable(PushConfiguration.class.getClassLoader());
  }

  public static final Parcelable.Creator<GoldenConfiguration> CREATOR =
      new Parcelable.Creator<GoldenConfiguration>() {
        public GoldenConfiguration createFromParcel(Parcel source) {
          return new GoldenConfiguration(source);
        }

        public GoldenConfiguration[] newArray(int size) {
          return new GoldenConfiguration[size];
        }
      };
}
