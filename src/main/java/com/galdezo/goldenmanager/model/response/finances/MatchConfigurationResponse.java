/*
 * Wraps one MatchConfiguration, exposed through the Lombok-generated getMatch_configuration, and
 * carries it as a nested Parcelable. writeToParcel writes it, and the private constructor called
 * by CREATOR reads it back using MatchConfiguration's class loader.
 */
package com.galdezo.goldenmanager.model.response.finances;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.finances.MatchConfiguration;

import lombok.Getter;

/**
 * A container for match configuration info.
 */
@Getter
public class MatchConfigurationResponse implements Parcelable {

    private MatchConfiguration match_configuration;

    public MatchConfigurationResponse() {

    }

    private MatchConfigurationResponse(Parcel in) {
        this.match_configuration = in.readParcelable(MatchConfiguration.class.getClassLoader());
    }

    public static final Creator<MatchConfigurationResponse> CREATOR = new Creator<MatchConfigurationResponse>() {
        public MatchConfigurationResponse createFromParcel(Parcel source) {
            return new MatchConfigurationResponse(source);
        }
        public MatchConfigurationResponse[] newArray(int size) {
            return new MatchConfigurationResponse[size];
        }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes 0 rather than the caller's flags to the nested write, so a flag such as
        // PARCELABLE_WRITE_RETURN_VALUE is not forwarded to MatchConfiguration.
        dest.writeParcelable(this.match_configuration, 0);
    }

}
