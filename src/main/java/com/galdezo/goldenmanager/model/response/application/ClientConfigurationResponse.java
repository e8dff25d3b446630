/*
 * Wraps the GoldenConfiguration that Gson reads from the JSON key client_configuration and passes
 * it between Android components as a Parcelable. The parcel holds just that one nested object.
 * writeToParcel writes it, and the protected constructor that CREATOR calls reads it back.
 */
package com.galdezo.goldenmanager.model.response.application;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.user.GoldenConfiguration;

/**
 * A container for the Client Configuration response.
 */

public class ClientConfigurationResponse implements Parcelable {

    @SerializedName("client_configuration")
    private GoldenConfiguration configuration;

    public ClientConfigurationResponse(){}

    public GoldenConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.configuration, flags);
    }

    protected ClientConfigurationResponse(Parcel in) {
        // GoldenConfiguration's class loader is needed to find that class while reading; a
        // configuration written as null reads back as null.
        this.configuration = in.readParcelable(GoldenConfiguration.class.getClassLoader());
    }

    public static final Creator<ClientConfigurationResponse> CREATOR = new Creator<ClientConfigurationResponse>() {
        @Override
        public ClientConfigurationResponse createFromParcel(Parcel source) {
            return new ClientConfigurationResponse(source);
        }

        @Override
        public ClientConfigurationResponse[] newArray(int size) {
            return new ClientConfigurationResponse[size];
        }
    };
}
