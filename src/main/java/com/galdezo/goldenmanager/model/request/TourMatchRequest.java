/*
 * Names a tour and one of its steps for a match request, and the SerializedName keys set the JSON
 * field names when Gson serializes it. Instances come from the builder, from the all-args
 * constructor, or from the Parcel constructor that CREATOR uses. That constructor reads the int
 * and then the string, in the order writeToParcel writes them.
 */
package com.galdezo.goldenmanager.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class TourMatchRequest implements Parcelable {

  public static final Creator<TourMatchRequest> CREATOR = new Creator<TourMatchRequest>() {
    @Override public TourMatchRequest createFromParcel(Parcel source) {
      return new TourMatchRequest(source);
    }

    @Override public TourMatchRequest[] newArray(int size) {
      return new TourMatchRequest[size];
    }
  };
  /**
   * tourId defaults to 0 only through the no-args constructor. The builder passes its own field
   * instead, which is also 0 if tourId() is never called.
   */
  @SerializedName("world_tour_id") @Getter private int tourId = 0;
  @SerializedName("world_tour_step_id") @Getter private String tourStepId;

  private TourMatchRequest(Parcel in) {
    this.tourId = in.readInt();
    this.tourStepId = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.tourId);
    dest.writeString(this.tourStepId);
  }

  /**
   * Each builder setter returns the same builder so calls chain. For example,
   * builder().tourId(3).tourStepId("s").build() yields tourId 3 and tourStepId "s".
   */
  public static TourMatchRequestBuilder builder() {
    return new TourMatchRequestBuilder();
  }

  public static class TourMatchRequestBuilder {
    private int tourId;
    private String tourStepId;

    TourMatchRequestBuilder() {
    }

    public TourMatchRequest.TourMatchRequestBuilder tourId(final int tourId) {
      this.tourId = tourId;
      return this;
    }

    public TourMatchRequest.TourMatchRequestBuilder tourStepId(final String tourStepId) {
      this.tourStepId = tourStepId;
      return this;
    }

    /**
     * Passes the fields positionally to the all-args constructor as tourId, then tourStepId. An
     * unset tourStepId stays null.
     */
    public TourMatchRequest build() {
      return new TourMatchRequest(tourId, tourStepId);
    }

    @Override public String toString() {
      return "TourMatchRequest.TourMatchRequestBuilder(tourId=" +
          this.tourId +
          ", tourStepId=" +
          this.tourStepId +
          ")";
    }
  }
}
