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
        // The list goes through Java serialization, not each element's writeToParcel. Its elements
        // must therefore be Serializable.
        dest.writeSerializable(this.notifications);
    }

    private NotificationsUnreadResponse(Parcel in) {
        // Unchecked cast. The result is whatever list was written, and may be null.
        this.notifications = (ArrayList<NotificationResponse>) in.readSerializable();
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
