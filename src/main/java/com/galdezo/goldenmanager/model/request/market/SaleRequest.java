/*
 * Describes listing a team player for sale: the team player's id and the ingot amount, both held
 * as longs. Parcelling writes the id and then the ingots. The private Parcel constructor reads
 * them in that order, because swapping either side would silently exchange the two values. The
 * no-argument constructor leaves both values at 0.
 */
package com.galdezo.goldenmanager.model.request.market;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleRequest implements Parcelable {

    private long team_player_id;

    /**
     * Ingot amount for the sale.
     */
    private long ingots;

    public SaleRequest(long team_player_id, long ingots) {
        this.team_player_id = team_player_id;
        this.ingots = ingots;
    }

    public SaleRequest() {
    }

    private SaleRequest(Parcel in) {
        // The id is read first to match the write order in writeToParcel.
        this.team_player_id = in.readLong();
        this.ingots = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.team_player_id);
        dest.writeLong(this.ingots);
    }

    public static final Parcelable.Creator<SaleRequest> CREATOR = new Parcelable.Creator<SaleRequest>() {
        @Override
        public SaleRequest createFromParcel(Parcel source) {
            return new SaleRequest(source);
        }

        @Override
        public SaleRequest[] newArray(int size) {
            return new SaleRequest[size];
        }
    };
}
