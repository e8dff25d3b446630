/*
 * Message model that becomes an Android status-bar notification and can be parceled, as Alarm does
 * when it places one in a broadcast intent. It is built through a constructor or the Builder and
 * carries a message, a SystemNotificationType and an optional data string.
 * createSystemNotification turns these into a notification whose tap opens SignupActivity with the
 * type and data attached.
 */
package com.galdezo.goldenmanager.notification.model;

import android.app.PendingIntent;
import android.content.ContentResolver;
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
import com.galdezo.goldenmanager.signup.activity.SignupActivity;
import com.galdezo.goldenmanager.util.VersionUtils;

public class SystemNotification implements Parcelable {

    private String         message;
    /**
     * Defaults to NONE, which means no custom sound; only a parcel holding -1 sets it to null.
     */
    protected SystemNotificationType type = SystemNotificationType.NONE;
    protected String       data;

    public SystemNotification() {
        //Used by subclasses
    }

    /**
     * Reads message, type ordinal and data in the order writeToParcel writes them.
     */
    private SystemNotification(Parcel parcel) {
        this.message = parcel.readString();
        final int systemNotificationTypeOrdinal = parcel.readInt();
        this.type =
                systemNotificationTypeOrdinal == -1 ? null : SystemNotificationType.values()[systemNotificationTypeOrdinal];
        this.data = parcel.readString();
    }

    private SystemNotification(Builder builder) {
        this.message = builder.message;
        this.type = builder.type;
        this.data = builder.data;
    }

    /**
     * Leaves type as NONE and data null.
     */
    public SystemNotification(String message) {
        this.message = message;
    }

    public SystemNotificationType getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT gives every system notification the same content
     * PendingIntent, so the extras of the latest one replace those of earlier ones still showing.
     */
    public android.app.Notification createSystemNotification(Context context) {
        final Intent contentIntent = new Intent(context, SignupActivity.class);
        contentIntent.putExtra("arg.notification.type", type.ordinal());
        contentIntent.putExtra("arg.system_notification.data.objects", data);
        final PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The cast assumes the large icon resource is a bitmap; a missing drawable leaves the
        // large icon null.
        BitmapDrawable d =
                (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.gm_notification_large_icon);
        final Bitmap bitmap = (d != null) ? d.getBitmap() : null;

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.gm_notification_small_icon)
                .setContentTitle(context.getString(R.string.text_title_system_notification))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setVisibility(android.app.Notification.VISIBILITY_PUBLIC)
                .setContentText(message);

        // The event category is only set on Lollipop or later.
        if (VersionUtils.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            mBuilder.setCategory(android.app.Notification.CATEGORY_EVENT);
        }
        if (type != SystemNotificationType.NONE) {
            try {
                mBuilder.setSound(Uri.parse(new StringBuilder().append(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .append("://")
                        .append("com.galdezo.goldenmanager")
                        .append("/")
                        .append(context.getResources()
                                .getResourceTypeName(type.getResourceId()))
                        .append("/")
                        .append(context.getResources()
                                .getResourceEntryName(type.getResourceId()))
                        .toString()));
            } catch (Resources.NotFoundException ignored) {

            }
        }
        mBuilder.setContentIntent(pendingIntent);

        return mBuilder.build();
    }

    /**
     * Starts with type NONE, so build() without withType gives a notification without the custom
     * sound.
     */
    public static class Builder {
        private String message;
        private SystemNotificationType type = SystemNotificationType.NONE;
        private String data;

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withType(SystemNotificationType type) {
            this.type = type;
            return this;
        }

        public Builder withData(String data) {
            this.data = data;
            return this;
        }

        public SystemNotification build() {
            return new SystemNotification(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.message);
        // -1 stands for a null type and is mapped back to null by the parcel constructor.
        parcel.writeInt(this.type == null ? -1 : this.type.ordinal());
        parcel.writeString(this.data);
    }

    public static final Creator<SystemNotification> CREATOR = new Creator<SystemNotification>() {
        @Override
        public SystemNotification createFromParcel(Parcel source) {
            return new SystemNotification(source);
        }

        @Override
        public SystemNotification[] newArray(int size) {
            return new SystemNotification[size];
        }
    };
}
