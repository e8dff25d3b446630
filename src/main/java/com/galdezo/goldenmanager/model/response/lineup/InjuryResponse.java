/*
 * Wraps one Injury so it can pass between Android components as a Parcelable, and prints it for
 * logging through toString.
 */
package com.galdezo.goldenmanager.model.response.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.lineup.model.Injury;

public class InjuryResponse implements Parcelable {

  private Injury injury;

  public InjuryResponse() {
  }

  @Override public String toString() {
    return "InjuryResponse{" + "injury=" + injury + '}';
  }

  public Injury getInjury() {
    return injury;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * A null injury is written as a null marker and comes back as null on read.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.injury, 0);
  }

  private InjuryResponse(Parcel in) {
    // The Injury class loader lets the parcel find the Injury CREATOR named by the class name
    // written alongside the object.
    this.injury = in.readParcelable(Injury.class.getClassLoader());
  }

  public static final Parcelable.Creator<InjuryResponse> CREATOR =
      new Parcelable.Creator<InjuryResponse>() {
        @Override public InjuryResponse createFromParcel(Parcel source) {
          return new InjuryResponse(source);
        }

        @Override public InjuryResponse[] newArray(int size) {
          return new InjuryResponse[size];
        }
      };
}
