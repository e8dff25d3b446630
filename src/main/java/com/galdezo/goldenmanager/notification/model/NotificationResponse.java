/*
 * A single notification as Gson deserializes it, with its id inherited from IdentifiedObject plus
 * a type, a read flag, notification_type and nested metadata. It is Parcelable: writeToParcel and
 * the private Parcel constructor move the same five values in the same order, with the inherited
 * id last.
 */
package com.galdezo.goldenmanager.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.pojos.generic.IdentifiedObject;

public class NotificationResponse extends IdentifiedObject implements Parcelable {

    /**
     * Mapped from the JSON key type, separate from notification_type below.
     */
    private String type;
    /**
     * No getter; the flag appears only in toString and in the parcel.
     */
    private boolean read;
    @SerializedName("notification_type")
    private String notificationType;
    private NotificationMetadataResponse metadata;

    public NotificationMetadataResponse getMetadata() {
        return metadata;
    }

    public String getNotificationType() {
        return notificationType;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "type='" + type + '\'' +
                ", read=" + read +
                ", notificationType='" + notificationType + '\'' +
                ", metadata=" + metadata +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // The flag is stored as byte 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(read ? (byte) 1 : (byte) 0);
        dest.writeString(this.notificationType);
        // Nested metadata is written with its class name through its own writeToParcel; null
        // metadata round-trips as null.
        dest.writeParcelable(this.metadata, 0);
        // id is the field inherited from IdentifiedObject; it is written last, so the constructor
        // must also read it last.
        dest.writeLong(this.id);
    }

    public NotificationResponse() {
    }

    private NotificationResponse(Parcel in) {
        this.type = in.readString();
        this.read = in.readByte() != 0;
        this.notificationType = in.readString();
        this.metadata = in.readParcelable(NotificationMetadataResponse.class.getClassLoader());
        this.id = in.readLong();
    }

    public static final Parcelable.Creator<NotificationResponse> CREATOR = new Creator<NotificationResponse>() {

        @Override
        public NotificationResponse createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public NotificationResponse[] newArray(int size) {
            return createArray(size);
        }

        public NotificationResponse createInstance(Parcel source) {
            return new NotificationResponse(source);
        }

        public NotificationResponse[] createArray(int size) {
            return new NotificationResponse[size];
        }
    };

}
