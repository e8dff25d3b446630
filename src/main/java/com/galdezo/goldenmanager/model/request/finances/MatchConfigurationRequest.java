/*
 * Wraps one MatchConfiguration so it can pass through a Parcel. Lombok's all-args constructor and
 * getter are the public ways to set and read it. writeToParcel stores it with writeParcelable. The
 * private constructor, which CREATOR invokes, reads it back using MatchConfiguration's class
 * loader.
 */
package com.galdezo.goldenmanager.model.request.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.finances.MatchConfiguration;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class MatchConfigurationRequest implements Parcelable {

  private MatchConfiguration match_configuration;

  private MatchConfigurationRequest(Parcel in) {
    this.match_configuration = in.readParcelable(MatchConfiguration.class.getClassLoader());
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Passes 0 as the flags rather than forwarding the caller's flags to the nested object.
    dest.writeParcelable(this.match_configuration, 0);
  }

  public static final Creator<MatchConfigurationRequest> CREATOR = new Creator<MatchConfigurationRequest>() {
    @Override public MatchConfigurationRequest createFromParcel(Parcel source) {
      return new MatchConfigurationRequest(source);
    }

    @Override public MatchConfigurationRequest[] newArray(int size) {
      return new MatchConfigurationRequest[size];
    }
  };
}
