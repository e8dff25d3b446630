package com.galdezo.goldenmanager.model.response.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@lombok.Getter
@lombok.EqualsAndHashCode
@lombok.ToString
public class NotificationsUnreadResponse implements Parcelable
{

    private ArrayList<NotificationResponse> notifications = new ArrayList<>();

    NotificationsUnreadResponse(final Parcel in)
    {
        // Must stay paired with writeSerializable in writeToParcel; the list and its elements go
        // through Java serialization, so NotificationResponse must stay Serializable.
        this.notifications = (ArrayList<NotificationResponse>) in.readSerializable();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Written as one serializable object so the constructor can read it back with a single
        // readSerializable.
        dest.writeSerializable(this.notifications);
    }

    public static final Creator<NotificationsUnreadResponse> CREATOR = new Creator<NotificationsUnreadResponse>()
    {
        @Override
        public NotificationsUnreadResponse createFromParcel(final Parcel source)
        {
            return new NotificationsUnreadResponse(source);
        }

        @Override
        public NotificationsUnreadResponse[] newArray(final int size)
        {
            return new NotificationsUnreadResponse[size];
        }
    };
}
