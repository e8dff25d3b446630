/*
 * Wraps a single OAuth token string that Gson fills from the JSON key oauth_token, and passes it
 * between Android components as a Parcelable that writes and reads just that one string.
 */
package com.galdezo.goldenmanager.model.request.signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthToken implements Parcelable {
    @SerializedName("oauth_token")
    private String authToken;

    @Override
    public String toString() {
        return "AuthToken{" +
                "auth_token='" + this.authToken + '\'' +
                '}';
    }

    public AuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * The empty constructor leaves the token null until setAuthToken or deserialization fills it.
     */
    public AuthToken() {}

    public void setAuthToken (String authToken) {
        this.authToken = authToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authToken);
    }

    /**
     * Reads the one string written by writeToParcel; it is private, so parcels are rebuilt only
     * through CREATOR.
     */
    private AuthToken(Parcel in) {
        this.authToken = in.readString();
    }

    public static Creator<AuthToken> CREATOR = new Creator<AuthToken>() {
        public AuthToken createFromParcel(Parcel in) {
            return new AuthToken(in);
        }

        public AuthToken[] newArray(int size) {
            return new AuthToken[size];
        }
    };
}
