/*
 * Carries a message, a type, a data string and a deeplink for a status-bar notification, and turns
 * them into an Android Notification that opens SignupActivity. Values come from Builder, from the
 * message-and-deeplink constructor, or from a Parcel. createSystemNotification puts the type, data
 * and deeplink into the launch Intent as extras and picks a sound from the type. The Parcel order
 * is deeplink, message, type ordinal, data, and the Parcel constructor must read it back in that
 * order.
 */
package com.galdezo.goldenmanager.message.model;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.signup.activity.SignupActivity;
import com.galdezo.goldenmanager.util.ApiUtils;

public class SystemNotification implements Parcelable {
    /**
     * Defaults to NONE, which createSystemNotification treats as silent.
     */
    protected MessageSettings.SystemNotificationType type = MessageSettings.SystemNotificationType.NONE;
    protected String data;
    private String deeplink;

    private String message;

    public SystemNotification() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deeplink);
        dest.writeString(this.message);
        // A null type is written as -1 so the reader can restore null.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.data);
    }

    protected SystemNotification(Parcel in) {
        this.deeplink = in.readString();
        this.message = in.readString();
        int tmpType = in.readInt();
        // values()[tmpType] needs the reader's enum order to match the writer's; an ordinal
        // outside the array throws ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : MessageSettings.SystemNotificationType.values()[tmpType];
        this.data = in.readString();
    }

    public static final Parcelable.Creator<SystemNotification> CREATOR = new Parcelable.Creator<SystemNotification>() {
        @Override
        public SystemNotification createFromParcel(Parcel source) {
            return new SystemNotification(source);
        }

        @Override
        public SystemNotification[] newArray(int size) {
            return new SystemNotification[size];
        }
    };

    private SystemNotification(Builder builder) {
        this.message = builder.message;
        this.type = builder.type;
        this.data = builder.data;
        this.deeplink = builder.deeplink;
    }

    /**
     * Leaves type at NONE and data null, so notifications made from this are silent and carry a
     * null data extra.
     */
    public SystemNotification(String message, String deeplink) {
        this.message = message;
        this.deeplink = deeplink;
    }

    public MessageSettings.SystemNotificationType getType() {
        return type;
    }

    /**
     * This method constructs a notification object with
     * the title, body, sound and intent, it cannot be null.
     */
    public Notification createSystemNotification(Context context) {

        //Intent to SignupActivity
        Intent notificationIntent = new Intent(context, SignupActivity.class);
        // type must be non-null here, or ordinal() throws NullPointerException. A parceled -1
        // leaves it null.
        notificationIntent.putExtra("arg.notification.type", type.ordinal());
        // data is passed on as a single string, and a null value stays null in the extra.
        notificationIntent.putExtra(
                "arg.system_notification.data.objects", data
        );
        notificationIntent.putExtra("extra_navigation", deeplink);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification built here share one
        // PendingIntent, each new one overwriting its extras. They are all shown in one slot
        // (StatusBarNotificationUtils), so the notification on show always carries its own.
        android.app.PendingIntent pendingIntent = android.app.PendingIntent.getActivity(
                context, 0, notificationIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT
        );

        // The launcher icon becomes the large icon; if getDrawable returns null, largeIcon stays
        // null.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(
                context, R.drawable.ic_launcher
        );

        Bitmap largeIcon = null;

        if (bitmapDrawable != null) {
            largeIcon = bitmapDrawable.getBitmap();
        }

        // BigTextStyle shows the full message when expanded, while setContentText gives the
        // collapsed line; setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context
        )
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.ic_gm_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentText(message)
                .setAutoCancel(true);

        // The category is set only when ApiUtils reports Lollipop or newer.
        if (ApiUtils.isMinimumAPI(Build.VERSION_CODES.LOLLIPOP)) {
            builder.setCategory(Notification.CATEGORY_EVENT);
        }

        //Default notification should be without sound
        if (type != MessageSettings.SystemNotificationType.NONE) {
            //Set sound notification
            try {
                String resourceName = context.getResources().getResourceTypeName(type.soundResource) + "/"
                        + context.getResources().getResourceEntryName(type.soundResource);
                Uri sound = Uri.parse(
                        "android.resource://com.galdezo.goldenmanager/" + resourceName
                );
                builder.setSound(sound);
            } catch (Resources.NotFoundException e) {
                //Nothing resource not found
            }
        }
        // Tapping the notification fires the PendingIntent built above.
        builder.setContentIntent(pendingIntent);
        return builder.build();
    }

    /**
     * Each fluent setter returns this so calls can be chained before build; type starts at NONE,
     * as in the outer class.
     */
    public static final class Builder {
        private String message;
        private MessageSettings.SystemNotificationType type = MessageSettings.SystemNotificationType.NONE;
        private String deeplink;
        private String data;

        public Builder() {}

        public Builder message(String val) {
            message = val;
            return this;
        }

        public Builder type(MessageSettings.SystemNotificationType val) {
            type = val;
            return this;
        }

        public Builder data(String val) {
            data = val;
            return this;
        }

        /**
         * Each call creates a new SystemNotification that copies the current builder values.
         */
        public SystemNotification build() {
            return new SystemNotification(this);
        }
    }
}
