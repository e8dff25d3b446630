/*
 * Holds push service settings parsed by Gson (environment, application token, authentication token
 * and URL) and carries them as a Parcelable of four strings.
 */
package com.galdezo.goldenmanager.model.pojos.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushConfiguration implements Parcelable {

  private String environment;
  @SerializedName("application_token") private String applicationToken;
  /**
   * Maps the JSON key authentication_token to a field spelled authentificationToken; the
   * annotation fixes the key, so renaming the field keeps the mapping.
   */
  @SerializedName("authentication_token") private String authentificationToken;
  private String url;

  public String getEnvironment() {
    return environment;
  }

  public String getApplicationToken() {
    return applicationToken;
  }

  public String getAuthentificationToken() {
    return authentificationToken;
  }

  public String getUrl() {
    return url;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The four strings are written and read in the same order; changing one side alone would swap
   * values such as the two tokens.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.environment);
    dest.writeString(this.applicationToken);
    dest.writeString(this.authentificationToken);
    dest.writeString(this.url);
  }

  public PushConfiguration() {
  }

  private PushConfiguration(Parcel in) {
    this.environment = in.readString();
    this.applicationToken = in.readString();
    this.authentificationToken = in.readString();
    this.url = in.readString();
  }

  public static final Parcelable.Creator<PushConfiguration> CREATOR =
      new Parcelable.Creator<PushConfiguration>() {
        public PushConfiguration createFromParcel(Parcel source) {
          return new PushConfiguration(source);
        }

        public PushConfiguration[] newArray(int size) {
          return new PushConfiguration[size];
        }
      };
}
