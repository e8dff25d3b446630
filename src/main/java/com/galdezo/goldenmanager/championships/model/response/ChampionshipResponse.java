/*
 * Bundles one championship with its tournaments, local cup rounds, groups, pairings and matches as
 * parsed from JSON by Gson, and lets the set travel between Android components as a Parcelable.
 * writeToParcel and the protected parcel constructor handle the six fields in one fixed order.
 * CREATOR is the entry point the Android framework uses to rebuild instances. toString prints
 * every list's elements in full.
 */
package com.galdezo.goldenmanager.championships.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.championships.model.pojo.Championship;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupGroup;
import com.galdezo.goldenmanager.championships.model.pojo.LocalCupRound;
import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.championships.model.pojo.Pairing;

import java.util.ArrayList;
import java.util.Arrays;

import lombok.Getter;

@Getter
public class ChampionshipResponse implements Parcelable {

  private Championship championship;
  /**
   * Lists start empty, so when Gson builds the object through the public no-argument constructor
   * and a key is absent from the JSON, the getters return an empty list rather than null.
   */
  private ArrayList<LocalCup> tournaments = new ArrayList<>();
  @SerializedName("local_cup_rounds")
  private ArrayList<LocalCupRound> localCupRounds = new ArrayList<>();
  @SerializedName("local_cup_groups")
  private ArrayList<LocalCupGroup> localCupGroups = new ArrayList<>();
  private ArrayList<Pairing> pairings = new ArrayList<>();
  private ArrayList<Match> matches = new ArrayList<>();

  public ChampionshipResponse() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The championship is written as a single nested Parcelable with flags 0, then each list as a
    // typed list; the constructor below must read them back in this same sequence.
    dest.writeParcelable(this.championship, 0);
    dest.writeTypedList(this.tournaments);
    dest.writeTypedList(this.localCupRounds);
    dest.writeTypedList(this.localCupGroups);
    dest.writeTypedList(this.pairings);
    dest.writeTypedList(this.matches);
  }

  protected ChampionshipResponse(Parcel in) {
    // Each list is rebuilt with its element type's CREATOR; a null list written by writeTypedList
    // comes back as null rather than as an empty list.
    this.championship = in.readParcelable(Championship.class.getClassLoader());
    this.tournaments = in.createTypedArrayList(LocalCup.CREATOR);
    this.localCupRounds = in.createTypedArrayList(LocalCupRound.CREATOR);
    this.localCupGroups = in.createTypedArrayList(LocalCupGroup.CREATOR);
    this.pairings = in.createTypedArrayList(Pairing.CREATOR);
    this.matches = in.createTypedArrayList(Match.CREATOR);
  }

  public static final Parcelable.Creator<ChampionshipResponse> CREATOR = new Parcelable.Creator<ChampionshipResponse>() {
    @Override
    public ChampionshipResponse createFromParcel(Parcel source) {
      return new ChampionshipResponse(source);
    }

    @Override
    public ChampionshipResponse[] newArray(int size) {
      return new ChampionshipResponse[size];
    }
  };

  @Override public String toString() {
    return "ChampionshipResponse{" + "championship=" + championship + ", tournaments=" + Arrays.deepToString(tournaments.toArray())
        + ", local_cup_rounds=" + Arrays.deepToString(localCupRounds.toArray()) + ", local_cup_groups=" + Arrays.deepToString(localCupGroups.toArray())
        + ", pairings=" + Arrays.deepToString(pairings.toArray()) + ", matches=" + Arrays.deepToString(matches.toArray()) + '}';
  }
}
