/*
 * Wraps a single match parsed from JSON and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel stores it as one nested Parcelable, and the private constructor,
 * reachable only through CREATOR, reads it back.
 */
package com.galdezo.goldenmanager.championships.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.model.pojo.Match;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class MatchResponse implements Parcelable {

  private Match match;

  public MatchResponse() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.match, 0);
  }

  private MatchResponse(Parcel in) {
    // Match's class loader lets readParcelable locate Match's CREATOR; a match that was null when
    // written comes back as null.
    this.match = in.readParcelable(Match.class.getClassLoader());
  }

  public static final Parcelable.Creator<MatchResponse> CREATOR = new Parcelable.Creator<MatchResponse>() {
    @Override
    public MatchResponse createFromParcel(Parcel source) {
      return new MatchResponse(source);
    }

    @Override
    public MatchResponse[] newArray(int size) {
      return new MatchResponse[size];
    }
  };
}
