/*
 * Holds one local cup together with its rounds, groups, pairings and matches, each bound to an
 * explicit snake_case JSON key for Gson, and moves the whole set between Android components as a
 * Parcelable. The cup goes into the parcel first as a nested Parcelable, followed by the four
 * lists in declaration order. The protected constructor mirrors that sequence, and CREATOR calls
 * it.
 */
package com.galdezo.goldenmanager.championships.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupGroup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupRound;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.pojo.Pairing;

import java.util.ArrayList;
import java.util.Arrays;

import lombok.Getter;

@Getter
public class LocalCupResponse implements Parcelable {

  @SerializedName("local_cup") private LocalCup localCup;
  /**
   * The four lists default to empty, so a missing key leaves an empty list rather than null when
   * Gson uses the no-argument constructor.
   */
  @SerializedName("local_cup_rounds") private ArrayList<LocalCupRound> localCupRounds = new ArrayList<>();
  @SerializedName("local_cup_groups") private ArrayList<LocalCupGroup> localCupGroups = new ArrayList<>();
  @SerializedName("pairings") private ArrayList<Pairing> pairings = new ArrayList<>();
  @SerializedName("matches") private ArrayList<Match> matches = new ArrayList<>();

  public LocalCupResponse() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.localCup, 0);
    dest.writeTypedList(this.localCupRounds);
    dest.writeTypedList(this.localCupGroups);
    dest.writeTypedList(this.pairings);
    dest.writeTypedList(this.matches);
  }

  protected LocalCupResponse(Parcel in) {
    // The cup's own class loader is passed so readParcelable can find LocalCup's CREATOR when
    // unmarshalling.
    this.localCup = in.readParcelable(LocalCup.class.getClassLoader());
    this.localCupRounds = in.createTypedArrayList(LocalCupRound.CREATOR);
    this.localCupGroups = in.createTypedArrayList(LocalCupGroup.CREATOR);
    this.pairings = in.createTypedArrayList(Pairing.CREATOR);
    this.matches = in.createTypedArrayList(Match.CREATOR);
  }

  public static final Parcelable.Creator<LocalCupResponse> CREATOR = new Parcelable.Creator<LocalCupResponse>() {
    @Override
    public LocalCupResponse createFromParcel(Parcel source) {
      return new LocalCupResponse(source);
    }

    @Override
    public LocalCupResponse[] newArray(int size) {
      return new LocalCupResponse[size];
    }
  };

  @Override public String toString() {
    // Lists are turned into arrays and printed with deepToString, so an empty list shows as [] and
    // each element appears through its own toString.
    return "LocalCupResponse{" + "localCup=" + localCup + ", localCupRounds=" + Arrays.deepToString(localCupRounds.toArray())
        + ", localCupGroups=" + Arrays.deepToString(localCupGroups.toArray()) + ", pairings=" + Arrays.deepToString(pairings.toArray())
        + ", matches=" + Arrays.deepToString(matches.toArray()) + '}';
  }
}
