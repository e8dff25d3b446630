/*
 * One player change entry as read by Gson: an id, a type string, and the old and new player ids.
 * Lombok generates the getters, equals and hashCode over all four fields, and toString. Being
 * Parcelable, it can travel in an Android Bundle or Intent.
 */
package com.galdezo.goldenmanager.player.update.model;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the private Parcel constructor exactly, or values would
        // be read back into the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeLong(this.oldPlayerId);
        dest.writeLong(this.newPlayerId);
    }

    public static final Parcelable.Creator<PlayerUpdateResponse> CREATOR = new Parcelable.Creator<PlayerUpdateResponse>() {
        @Override
        public PlayerUpdateResponse createFromParcel(Parcel in) {
            return new PlayerUpdateResponse(in);
        }

        @Override
        public PlayerUpdateResponse[] newArray(int size) {
            return new PlayerUpdateResponse[size];
        }
    };

    private PlayerUpdateResponse(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.oldPlayerId = in.readLong();
        this.newPlayerId = in.readLong();
    }
}
