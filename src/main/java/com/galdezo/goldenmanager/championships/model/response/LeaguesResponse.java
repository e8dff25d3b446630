/*
 * Carries a list of leagues and a list of matches parsed from JSON, and passes them between
 * Android components as a Parcelable. Both lists are written as typed lists, leagues first. The
 * protected constructor reads them back in that order, using each element type's CREATOR.
 */
package com.galdezo.goldenmanager.championships.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.championships.model.pojo.Match;

import java.util.ArrayList;
import java.util.Arrays;

import lombok.Getter;

@Getter
public class LeaguesResponse implements Parcelable {

  /**
   * Initialised empty, so a JSON payload lacking the key still yields a non-null list when Gson
   * uses the no-argument constructor.
   */
  private ArrayList<League> leagues = new ArrayList<>();
  private ArrayList<Match> matches = new ArrayList<>();

  public LeaguesResponse() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.leagues);
    dest.writeTypedList(this.matches);
  }

  protected LeaguesResponse(Parcel in) {
    this.leagues = in.createTypedArrayList(League.CREATOR);
    this.matches = in.createTypedArrayList(Match.CREATOR);
  }

  public static final Parcelable.Creator<LeaguesResponse> CREATOR = new Parcelable.Creator<LeaguesResponse>() {
    @Override
    public LeaguesResponse createFromParcel(Parcel source) {
      return new LeaguesResponse(source);
    }

    @Override
    public LeaguesResponse[] newArray(int size) {
      return new LeaguesResponse[size];
    }
  };

  @Override public String toString() {
    return "LeaguesResponse{" + "leagues=" + Arrays.deepToString(leagues.toArray()) + ", matches=" + Arrays.deepToString(matches.toArray()) + '}';
  }
}
