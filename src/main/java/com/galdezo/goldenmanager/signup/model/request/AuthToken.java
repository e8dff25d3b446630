/*
 * Holds the oauth_token value read by Gson and carries it between Android components as a
 * Parcelable holding one string.
 */
package com.galdezo.goldenmanager.signup.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
public class AuthToken implements Parcelable {
  @SerializedName("oauth_token") private String authToken;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.authToken);
  }

  /**
   * This constructor is private, so only CREATOR rebuilds instances from a Parcel; it reads the
   * single string written by writeToParcel, which may be null.
   */
  private AuthToken(Parcel in) {
    this.authToken = in.readString();
  }

  public static Parcelable.Creator<AuthToken> CREATOR = new Parcelable.Creator<AuthToken>() {
    public AuthToken createFromParcel(Parcel source) {
      return new AuthToken(source);
    }

    public AuthToken[] newArray(int size) {
      return new AuthToken[size];
    }
  };
}
