/*
 * Holds the selected market filters as two lists of ids, one for positions and one for player star
 * values, and carries them across Parcels as serialized ArrayLists. Only the position list can be
 * replaced after construction.
 */
package com.galdezo.goldenmanager.model.pojos.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MarketFilter implements Parcelable {

  public static Parcelable.Creator<MarketFilter> CREATOR = new Parcelable.Creator<MarketFilter>() {
    @Override public MarketFilter createFromParcel(Parcel source) {
      return new MarketFilter(source);
    }

    @Override public MarketFilter[] newArray(int size) {
      return new MarketFilter[size];
    }
  };
  /**
   * Both lists start empty, but the public constructor and the setter overwrite them with whatever
   * reference is passed, including null.
   */
  private ArrayList<Long> selectedPositionsFilter = new ArrayList<>();
  private ArrayList<Long> selectedPlayerStarFilter = new ArrayList<>();

  /**
   * Reads positions first, then star values, matching the order in writeToParcel.
   */
  private MarketFilter(Parcel in) {
    selectedPositionsFilter = (ArrayList<Long>) in.readSerializable();
    selectedPlayerStarFilter = (ArrayList<Long>) in.readSerializable();
  }

  /**
   * Stores the given lists directly, so later changes the caller makes to them show up in this
   * filter.
   */
  public MarketFilter(ArrayList<Long> selectedPositionsFilter,
      ArrayList<Long> selectedPlayerStarFilter) {
    this.selectedPositionsFilter = selectedPositionsFilter;
    this.selectedPlayerStarFilter = selectedPlayerStarFilter;
  }

  public ArrayList<Long> getSelectedPlayerStarFilter() {
    return selectedPlayerStarFilter;
  }

  public ArrayList<Long> getSelectedPositionsFilter() {

    return selectedPositionsFilter;
  }

  public void setSelectedPositionsFilter(ArrayList<Long> selectedPositionsFilter) {
    this.selectedPositionsFilter = selectedPositionsFilter;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(selectedPositionsFilter);
    dest.writeSerializable(selectedPlayerStarFilter);
  }
}
