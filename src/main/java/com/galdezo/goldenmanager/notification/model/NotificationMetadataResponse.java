/*
 * Notification metadata that Gson maps from the team_id, player_id and award_id keys, plus a
 * character string, and that is Parcelable so it can travel nested inside a NotificationResponse
 * parcel. Only the player and award ids have getters.
 */
package com.galdezo.goldenmanager.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationMetadataResponse implements Parcelable {

    @SerializedName("team_id")
    private long teamId;
    @SerializedName("player_id")
    private long playerId = -1;
    @SerializedName("award_id")
    private long awardId = -1;
    private String character;


    public long getPlayerId() {
        return playerId;
    }

    public long getAwardId() {
        return awardId;
    }

    @Override
    public String toString() {
        return "NotificationEntityMetadata{" +
                "teamId=" + teamId +
                ", playerId=" + playerId +
                ", awardId=" + awardId +
                ", character='" + character + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this write order must match the reads in the Parcel
        // constructor exactly; reordering one side scrambles the values.
        dest.writeLong(this.teamId);
        dest.writeLong(this.playerId);
        dest.writeLong(this.awardId);
        dest.writeString(this.character);
    }

    private NotificationMetadataResponse() {
    }

    /**
     * Overwrites the -1 defaults with whatever was written, including a written -1.
     */
    private NotificationMetadataResponse(Parcel in) {
        this.teamId = in.readLong();
        this.playerId = in.readLong();
        this.awardId = in.readLong();
        this.character = in.readString();
    }

    public static final Parcelable.Creator<NotificationMetadataResponse> CREATOR = new Creator<NotificationMetadataResponse>() {

        @Override
        public NotificationMetadataResponse createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public NotificationMetadataResponse[] newArray(int size) {
            return createArray(size);
        }

        public NotificationMetadataResponse createInstance(Parcel source) {
            return new NotificationMetadataResponse(source);
        }

        public NotificationMetadataResponse[] createArray(int size) {
            return new NotificationMetadataResponse[size];
        }
    };

}
