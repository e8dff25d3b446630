/*
 * Carries the kit types and kits that Gson fills from the "team_kit_types" and "team_kits" keys,
 * and lets Android pass the result between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the two lists in the same order, because a parcel is read back
 * strictly in the sequence it was written.
 */
package com.galdezo.goldenmanager.kits.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.kits.model.pojo.TeamKit;
import com.galdezo.goldenmanager.kits.model.pojo.TeamKitType;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@ToString
public class TeamKitCreationResponse implements Parcelable {

    @SerializedName("team_kit_types")
    @Getter
    private ArrayList<TeamKitType> teamKitTypes;

    @SerializedName("team_kits")
    @Getter
    private ArrayList<TeamKit> teamKits;

    public TeamKitCreationResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Types go first and kits second; a null list is written as a marker and comes back as
        // null.
        dest.writeTypedList(this.teamKitTypes);
        dest.writeTypedList(this.teamKits);
    }

    protected TeamKitCreationResponse(Parcel in) {
        this.teamKitTypes = in.createTypedArrayList(TeamKitType.CREATOR);
        this.teamKits = in.createTypedArrayList(TeamKit.CREATOR);
    }

    public static final Parcelable.Creator<TeamKitCreationResponse> CREATOR = new
            Parcelable.Creator<TeamKitCreationResponse>() {
                @Override
                public TeamKitCreationResponse createFromParcel(Parcel source) {
                    return new TeamKitCreationResponse(source);
                }

                @Override
                public TeamKitCreationResponse[] newArray(int size) {
                    return new TeamKitCreationResponse[size];
                }
            };
}
