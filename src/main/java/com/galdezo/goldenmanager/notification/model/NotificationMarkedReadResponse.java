/*
 * Holds a single NotificationResponse and makes it Parcelable by nesting the notification's own
 * parcel inside this one. The CREATOR rebuilds the object through the private Parcel constructor,
 * so writing and reading must stay symmetric.
 */
package com.galdezo.goldenmanager.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationMarkedReadResponse implements Parcelable {

    private NotificationResponse notification;


    @Override
    public String toString() {
        return "NotificationMarkedReadResponse{" +
                "notification=" + notification +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's fields, which is why the
        // constructor's readParcelable needs NotificationResponse's class loader; a null
        // notification is written as a null marker and comes back as null.
        dest.writeParcelable(this.notification, 0);
    }

    public NotificationMarkedReadResponse() {
    }

    private NotificationMarkedReadResponse(Parcel in) {
        this.notification = in.readParcelable(NotificationResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<NotificationMarkedReadResponse> CREATOR = new Creator<NotificationMarkedReadResponse>() {

        @Override
        public NotificationMarkedReadResponse createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public NotificationMarkedReadResponse[] newArray(int size) {
            return createArray(size);
        }

        // Helpers behind createFromParcel and newArray; createArray(size) returns an array of size
        // null slots.
        public NotificationMarkedReadResponse createInstance(Parcel source) {
            return new NotificationMarkedReadResponse(source);
        }

        public NotificationMarkedReadResponse[] createArray(int size) {
            return new NotificationMarkedReadResponse[size];
        }
    };

}
