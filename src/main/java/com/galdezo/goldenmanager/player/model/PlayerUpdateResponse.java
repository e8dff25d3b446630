/*
 * One player change (id, type, old and new player id) that Gson reads from JSON and that can be
 * written to and rebuilt from a Parcel. Lombok supplies getters, equals, hashCode and toString,
 * and getType, getOldPlayerId and getNewPlayerId are what the update list reads.
 */
package com.galdezo.goldenmanager.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class PlayerUpdateResponse implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("old_player_id")
    private long oldPlayerId;

    @SerializedName("new_player_id")
    private long newPlayerId;

    /**
     * Reads in exactly the order writeToParcel writes: id, type, oldPlayerId, newPlayerId.
     * Changing one order without the other makes the values come back in the wrong fields.
     */
    PlayerUpdateResponse(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.oldPlayerId = in.readLong();
        this.newPlayerId = in.readLong();
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeLong(this.oldPlayerId);
        dest.writeLong(this.newPlayerId);
    }

    public static final Parcelable.Creator<PlayerUpdateResponse> CREATOR = new Parcelable.Creator<PlayerUpdateResponse>() {
        public PlayerUpdateResponse createFromParcel(Parcel source) {
            return new PlayerUpdateResponse(source);
        }

        public PlayerUpdateResponse[] newArray(int size) {
            return new PlayerUpdateResponse[size];
        }
    };
    //endregion
}
