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
        // Must stay paired with writeTypedList in writeToParcel; each element is read back by
        // NotificationResponse's own CREATOR.
        this.notifications = in.createTypedArrayList(NotificationResponse.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Each element is written with its own writeToParcel, so the constructor can read the
        // list back with createTypedArrayList.
        dest.writeTypedList(this.notifications);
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
