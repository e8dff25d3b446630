/*
 * Holds what Gson reads back after a kit change (one kit, the list of kits and the wallets) and
 * makes it Parcelable for passing between Android components. The write and read sides both take
 * the kit, then the kits, then the wallets, and must keep that order.
 */
package com.galdezo.goldenmanager.kits.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.kits.model.pojo.TeamKit;
import com.galdezo.goldenmanager.model.pojos.user.Wallet;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@ToString
public class TeamKitUpdateResponse implements Parcelable {

    @SerializedName("team_kit")
    @Getter
    private TeamKit teamKit;
    @SerializedName("team_kits")
    @Getter
    private ArrayList<TeamKit> teamKits = new ArrayList<>();

    /**
     * There is no SerializedName here, so Gson matches the JSON key by the field name itself, and
     * the empty default stays when the key is absent.
     */
    @Getter
    private ArrayList<Wallet> wallets = new ArrayList<>();


    public TeamKitUpdateResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The kit is written with its class name so that readParcelable can rebuild it with
        // TeamKit's class loader; null comes back as null.
        dest.writeParcelable(this.teamKit, 0);
        dest.writeTypedList(this.teamKits);
        dest.writeTypedList(this.wallets);
    }

    protected TeamKitUpdateResponse(Parcel in) {
        this.teamKit = in.readParcelable(TeamKit.class.getClassLoader());
        this.teamKits = in.createTypedArrayList(TeamKit.CREATOR);
        this.wallets = in.createTypedArrayList(Wallet.CREATOR);
    }

    public static final Parcelable.Creator<TeamKitUpdateResponse> CREATOR = new Parcelable.Creator<TeamKitUpdateResponse>() {
        @Override
        public TeamKitUpdateResponse createFromParcel(Parcel source) {
            return new TeamKitUpdateResponse(source);
        }

        @Override
        public TeamKitUpdateResponse[] newArray(int size) {
            return new TeamKitUpdateResponse[size];
        }
    };
}
