/*
 * Wraps one NotificationResponse and parcels it as a nested Parcelable. Lombok's equals and
 * hashCode delegate to that notification.
 */
package com.galdezo.goldenmanager.model.response.notification;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class NotificationMarkedReadResponse implements Parcelable {

    /**
     * Null is allowed: writeParcelable writes a null marker, and readParcelable returns null for
     * it.
     */
    private NotificationResponse notification;

    @Override
    public String toString() {
        return "NotificationMarkedReadResponse{notification=" + notification + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.notification, 0);
    }

    /**
     * Leaves notification null; apart from reflection, only the Parcel constructor assigns it.
     */
    public NotificationMarkedReadResponse() {
    }

    NotificationMarkedReadResponse(Parcel in) {
        // NotificationResponse's class loader resolves the class name that writeParcelable stored
        // ahead of the data.
        this.notification = in.readParcelable(NotificationResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<NotificationMarkedReadResponse> CREATOR = new Parcelable.Creator<NotificationMarkedReadResponse>() {
        @Override
        public NotificationMarkedReadResponse createFromParcel(Parcel source) {
            return new NotificationMarkedReadResponse(source);
        }

        @Override
        public NotificationMarkedReadResponse[] newArray(int size) {
            return new NotificationMarkedReadResponse[size];
        }
    };
}
