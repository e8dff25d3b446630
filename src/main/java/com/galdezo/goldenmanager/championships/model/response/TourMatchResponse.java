/*
 * Wraps the match found under the "world_tour_match" JSON key and passes it between Android
 * components as a Parcelable. It is stored as one nested Parcelable. The private constructor,
 * reached through CREATOR, reads it back with Match's class loader.
 */
package com.galdezo.goldenmanager.championships.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.championships.model.pojo.Match;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class TourMatchResponse implements Parcelable {

  @SerializedName("world_tour_match") private Match tourMatch;

  public TourMatchResponse() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Unlike the other responses here, the caller's flags are handed on to the nested match
    // instead of 0.
    dest.writeParcelable(this.tourMatch, flags);
  }

  private TourMatchResponse(Parcel in) {
    this.tourMatch = in.readParcelable(Match.class.getClassLoader());
  }

  public static final Parcelable.Creator<TourMatchResponse> CREATOR = new Parcelable.Creator<TourMatchResponse>() {
    @Override
    public TourMatchResponse createFromParcel(Parcel source) {
      return new TourMatchResponse(source);
    }

    @Override
    public TourMatchResponse[] newArray(int size) {
      return new TourMatchResponse[size];
    }
  };
}
