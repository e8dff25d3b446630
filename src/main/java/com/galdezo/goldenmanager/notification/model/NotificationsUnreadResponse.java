package com.galdezo.goldenmanager.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NotificationsUnreadResponse implements Parcelable {

    private ArrayList<NotificationResponse> notifications = new ArrayList<>();

    public ArrayList<NotificationResponse> getNotifications() {
        return notifications;
    }

    @Override
    public String toString() {
        return "UnreadNotificationsResponse{" +
                "notifications=" + notifications +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element goes through its own writeToParcel, so its Parcelable metadata is kept.
        dest.writeTypedList(this.notifications);
    }

    private NotificationsUnreadResponse(Parcel in) {
        // The elements are read back by NotificationResponse's CREATOR; a null list stays null.
        this.notifications = in.createTypedArrayList(NotificationResponse.CREATOR);
    }

    public static final Parcelable.Creator<NotificationsUnreadResponse> CREATOR = new Creator<NotificationsUnreadResponse>() {

        @Override
        public NotificationsUnreadResponse createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public NotificationsUnreadResponse[] newArray(int size) {
            return createArray(size);
        }

        public NotificationsUnreadResponse createInstance(Parcel source) {
            return new NotificationsUnreadResponse(source);
        }

        public NotificationsUnreadResponse[] createArray(int size) {
            return new NotificationsUnreadResponse[size];
        }
    };

}
