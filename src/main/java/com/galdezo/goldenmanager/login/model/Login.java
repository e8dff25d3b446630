package com.galdezo.goldenmanager.login.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of the login host: the endpoint of the user's game world. It is posted back unchanged to
 * open the session.
 */
public class Login implements Parcelable {

    private String endpoint;
    private String message;

    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public String toString() {
        return "Login{" + "endpoint='" + endpoint + '\'' + ", message='" + message + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.endpoint);
        dest.writeString(this.message);
    }

    protected Login(Parcel in) {
        this.endpoint = in.readString();
        this.message = in.readString();
    }

    public static final Creator<Login> CREATOR = new Creator<Login>() {
        public Login createFromParcel(Parcel source) {
            return new Login(source);
        }

        public Login[] newArray(int size) {
            return new Login[size];
        }
    };
}
