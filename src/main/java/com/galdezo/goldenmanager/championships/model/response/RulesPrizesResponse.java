/*
 * Carries the list of prize entries parsed from JSON and passes it between Android components as a
 * Parcelable. The list is written as one typed list and rebuilt through RulesPrizes.CREATOR. Each
 * entry therefore reuses its own parcel layout, with the parent's data first.
 */
package com.galdezo.goldenmanager.championships.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.model.pojo.RulesPrizes;

import java.util.ArrayList;
import java.util.Arrays;

import lombok.Getter;

@Getter
public class RulesPrizesResponse implements Parcelable {

  /**
   * Starts empty, so getPrizes returns an empty list when the JSON has no prizes and Gson uses the
   * no-argument constructor.
   */
  private ArrayList<RulesPrizes> prizes = new ArrayList<>();

  public RulesPrizesResponse() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.prizes);
  }

  protected RulesPrizesResponse(Parcel in) {
    this.prizes = in.createTypedArrayList(RulesPrizes.CREATOR);
  }

  public static final Parcelable.Creator<RulesPrizesResponse> CREATOR = new Parcelable.Creator<RulesPrizesResponse>() {
    @Override
    public RulesPrizesResponse createFromParcel(Parcel source) {
      return new RulesPrizesResponse(source);
    }

    @Override
    public RulesPrizesResponse[] newArray(int size) {
      return new RulesPrizesResponse[size];
    }
  };

  @Override public String toString() {
    return "RulesPrizesResponse{" + "prizes=" + Arrays.deepToString(prizes.toArray()) + '}';
  }
}
