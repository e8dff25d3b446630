/*
 * Holds the metadata attached to a notification: team, player and award ids, a championship type
 * and two free strings. Gson maps snake_case JSON keys onto the fields that carry @SerializedName.
 * The game and character fields keep their own names as keys. All six fields are parcelled in a
 * fixed order that the Parcel constructor reads back.
 */
package com.galdezo.goldenmanager.model.response.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class NotificationMetadataResponse implements Parcelable {
    @SerializedName("team_id")
    private long teamId;
    /**
     * Gson can use the private no-args constructor, so -1 stays here when the JSON has no
     * player_id; teamId instead defaults to 0.
     */
    @SerializedName("player_id")
    private long playerId = -1;
    @SerializedName("award_id")
    private long awardId = -1;
    @SerializedName("championship_type")
    private String championshipType;
    private String game;
    private String character;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.teamId);
        dest.writeLong(this.playerId);
        dest.writeLong(this.awardId);
        dest.writeString(this.championshipType);
        // character is written before game, unlike their declaration order. The Parcel constructor
        // reads them in this same order, and the two must stay in step.
        dest.writeString(this.character);
        dest.writeString(this.game);
    }

    /**
     * Private, so other classes cannot create an empty instance; the field initializers still
     * apply when Gson creates one through reflection.
     */
    private NotificationMetadataResponse() {
    }

    NotificationMetadataResponse(Parcel in) {
        this.teamId = in.readLong();
        this.playerId = in.readLong();
        this.awardId = in.readLong();
        this.championshipType = in.readString();
        this.character = in.readString();
        this.game = in.readString();
    }

    public static final Parcelable.Creator<NotificationMetadataResponse> CREATOR = new Parcelable.Creator<NotificationMetadataResponse>() {
        @Override
        public NotificationMetadataResponse createFromParcel(Parcel source) {
            return new NotificationMetadataResponse(source);
        }

        @Override
        public NotificationMetadataResponse[] newArray(int size) {
            return new NotificationMetadataResponse[size];
        }
    };
}
