/*
 * Describes one notification: its type, read flag, notification type string, nested metadata and
 * the id inherited from IdentifiedObject. Gson fills it from JSON, and it parcels all five values
 * with the inherited id last.
 */
package com.galdezo.goldenmanager.model.response.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Lombok's default equals and hashCode compare only the four fields declared here. Two responses
 * that differ only in id therefore count as equal.
 */
@Getter
@EqualsAndHashCode
@ToString
public class NotificationResponse extends IdentifiedObject implements Parcelable {

    private String type;
    private boolean read;
    @SerializedName("notification_type")
    private String notificationType;
    private NotificationMetadataResponse metadata;

    public NotificationResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // Stores read as a byte, 1 for true and 0 for false; the reader treats any non-zero byte
        // as true.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeString(this.notificationType);
        dest.writeParcelable(this.metadata, 0);
        // id comes from IdentifiedObject and is written last, so the Parcel constructor must read
        // it last too.
        dest.writeLong(this.id);
    }

    NotificationResponse(Parcel in) {
        this.type = in.readString();
        this.read = in.readByte() != 0;
        this.notificationType = in.readString();
        // Metadata may be null, because readParcelable returns null when it meets the null marker.
        this.metadata = in.readParcelable(NotificationMetadataResponse.class.getClassLoader());
        this.id = in.readLong();
    }

    public static final Parcelable.Creator<NotificationResponse> CREATOR = new Parcelable.Creator<NotificationResponse>() {
        @Override
        public NotificationResponse createFromParcel(Parcel source) {
            return new NotificationResponse(source);
        }

        @Override
        public NotificationResponse[] newArray(int size) {
            return new NotificationResponse[size];
        }
    };
}
