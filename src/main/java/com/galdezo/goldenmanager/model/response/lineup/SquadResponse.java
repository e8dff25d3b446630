/*
 * Wraps one lineup Squad for passing through Android Parcels, exposing it through getSquad and
 * describing it in toString.
 */
package com.galdezo.goldenmanager.model.response.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.lineup.model.Squad;

public class SquadResponse implements Parcelable {

  private Squad squad;

  public SquadResponse() {

  }

  @Override public String toString() {
    return "SquadResponse{" + "squad=" + squad + '}';
  }

  public Squad getSquad() {
    return squad;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The squad is the only value written, so this write and the read in the Parcel constructor
    // must stay paired if fields are added.
    dest.writeParcelable(this.squad, 0);
  }

  private SquadResponse(Parcel in) {
    // The Squad class loader is needed so the Squad CREATOR can be resolved from the written class
    // name.
    this.squad = (Squad) in.readParcelable(Squad.class.getClassLoader());
  }

  public static Parcelable.Creator<SquadResponse> CREATOR =
      new Parcelable.Creator<SquadResponse>() {
        @Override public SquadResponse createFromParcel(Parcel source) {
          return new SquadResponse(source);
        }

        @Override public SquadResponse[] newArray(int size) {
          return new SquadResponse[size];
        }
      };
}
