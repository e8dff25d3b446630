/*
 * Holds a list of lineups and moves it through an Android Parcel as one Java-serialized value
 * rather than element by element.
 */
package com.galdezo.goldenmanager.model.response.lineup;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.lineup.model.Lineup;

import java.util.ArrayList;

public class LineupResponse implements Parcelable {

  /**
   * Starts empty, so a response built with the no-arg constructor prints an empty list instead of
   * null.
   */
  private ArrayList<Lineup> lineups = new ArrayList<>();

  public LineupResponse() {
  }

  @Override public String toString() {
    return "LineupResponse{" + "lineups=" + lineups + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Java serialization of the ArrayList needs every Lineup in it to be Serializable, or writing
    // fails at runtime.
    dest.writeSerializable(this.lineups);
  }

  private LineupResponse(Parcel in) {
    // If a null list was written, this returns null and replaces the empty default.
    this.lineups = (ArrayList<Lineup>) in.readSerializable();
  }

  public static final Parcelable.Creator<LineupResponse> CREATOR =
      new Parcelable.Creator<LineupResponse>() {
        @Override public LineupResponse createFromParcel(Parcel source) {
          return new LineupResponse(source);
        }

        @Override public LineupResponse[] newArray(int size) {
          return new LineupResponse[size];
        }
      };
}
