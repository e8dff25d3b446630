/*
 * Describes one notification. It holds a size, type, character, call to action, extra action and
 * emotional event, int resource ids for title, text title and text, and a string-to-string map of
 * extras. An instance is made either by a Builder that copies its settings from one
 * NotificationEventBundle constant, or by the private Parcel constructor when a notification is
 * read back. writeToParcel and that constructor share one field order, storing each enum as an
 * ordinal and the extras map as one serialized value.
 */
package com.galdezo.goldenmanager.model.pojos.generic;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.constants.NotificationHelper.NotificationCallToAction;
import com.galdezo.goldenmanager.constants.NotificationHelper.NotificationCharacter;
import com.galdezo.goldenmanager.constants.NotificationHelper.NotificationEmotionalEvent;
import com.galdezo.goldenmanager.constants.NotificationHelper.NotificationEventBundle;
import com.galdezo.goldenmanager.constants.NotificationHelper.NotificationExtraAction;
import com.galdezo.goldenmanager.constants.NotificationHelper.NotificationSize;
import com.galdezo.goldenmanager.constants.NotificationHelper.NotificationType;

import java.util.HashMap;

public class Notification implements Parcelable {

    //region BUBBLE DATA
    private String id;
    private NotificationSize notificationSize;
    private NotificationType notificationType;
    private NotificationCharacter notificationCharacter;
    private NotificationCallToAction notificationCallToAction;
    private NotificationExtraAction notificationExtraAction;
    private NotificationEmotionalEvent notificationEmotionalEvent;
    private int titleResource;
    private int textTitleResource;
    private int textResource;
    private String playerUrl;
    private String extraText;
    /**
     * The map is created here, so a notification from the Builder starts with an empty map that
     * addExtraToMap can fill. The Parcel constructor replaces it with the deserialized map.
     */
    private HashMap<String, String> extras = new HashMap<>();
    //endregion

    private Notification(Builder builder) {
        id = builder.id;
        notificationSize = builder.notificationSize;
        notificationType = builder.notificationType;
        notificationCharacter = builder.notificationCharacter;
        notificationCallToAction = builder.notificationCallToAction;
        notificationExtraAction = builder.notificationExtraAction;
        notificationEmotionalEvent = builder.notificationEmotionalEvent;
        titleResource = builder.titleResource;
        textTitleResource = builder.textTitleResource;
        textResource = builder.textResource;
        playerUrl = builder.playerUrl;
    }

    private Notification(Parcel in) {
        id = in.readString();
        int tmpNotificationSize = in.readInt();
        // A stored -1 restores null. Any other value is used as an index into values(), so the
        // enum must declare its constants in the same order as when the value was written; for
        // example, 2 maps back to the third constant.
        notificationSize = tmpNotificationSize == -1 ? null : NotificationSize.values()[tmpNotificationSize];
        int tmpNotificationType = in.readInt();
        notificationType = tmpNotificationType == -1 ? null : NotificationType.values()[tmpNotificationType];
        int tmpNotificationCharacter = in.readInt();
        notificationCharacter = tmpNotificationCharacter == -1 ? null : NotificationCharacter.values()[tmpNotificationCharacter];
        int tmpNotificationCallToAction = in.readInt();
        notificationCallToAction = tmpNotificationCallToAction == -1 ? null : NotificationCallToAction.values()[tmpNotificationCallToAction];
        int tmpNotificationExtraAction = in.readInt();
        notificationExtraAction = tmpNotificationExtraAction == -1 ? null : NotificationExtraAction.values()[tmpNotificationExtraAction];
        int tmpNotificationEmotionalEvent = in.readInt();
        notificationEmotionalEvent = tmpNotificationEmotionalEvent == -1 ? null : NotificationEmotionalEvent.values()[tmpNotificationEmotionalEvent];
        // The resource ids and strings follow the six enum slots in the order writeToParcel uses.
        // Reading them in any other order would shift every later value.
        titleResource = in.readInt();
        textTitleResource = in.readInt();
        textResource = in.readInt();
        playerUrl = in.readString();
        extraText = in.readString();
        // The map was written as one serializable object, so it is cast back to the HashMap type
        // it was written as.
        extras = (HashMap<String, String>) in.readSerializable();
    }

    public String getId() {
        return id;
    }

    public NotificationSize getNotificationSize() {
        return notificationSize;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public NotificationCharacter getNotificationCharacter() {
        return notificationCharacter;
    }

    public NotificationCallToAction getNotificationCallToAction() {
        return notificationCallToAction;
    }

    public NotificationExtraAction getNotificationExtraAction() {
        return notificationExtraAction;
    }

    public NotificationEmotionalEvent getNotificationEmotionalEvent() {
        return notificationEmotionalEvent;
    }

    public int getTitleResource() {
        return titleResource;
    }

    public int getTextTitleResource() {
        return textTitleResource;
    }

    public int getTextResource() {
        return textResource;
    }

    public void addExtraToMap(String key, String value) {
        // put replaces any value already stored under the same key.
        this.extras.put(key, value);
    }

    public String getExtraFromMap(String key) {
        // Returns null when nothing was added under the key.
        return this.extras.get(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // enums are written as their ordinal, -1 stands for null
        dest.writeInt(notificationSize == null ? -1 : notificationSize.ordinal());
        dest.writeInt(notificationType == null ? -1 : notificationType.ordinal());
        dest.writeInt(notificationCharacter == null ? -1 : notificationCharacter.ordinal());
        dest.writeInt(notificationCallToAction == null ? -1 : notificationCallToAction.ordinal());
        dest.writeInt(notificationExtraAction == null ? -1 : notificationExtraAction.ordinal());
        dest.writeInt(notificationEmotionalEvent == null ? -1 : notificationEmotionalEvent.ordinal());
        dest.writeInt(titleResource);
        dest.writeInt(textTitleResource);
        dest.writeInt(textResource);
        dest.writeString(playerUrl);
        dest.writeString(extraText);
        dest.writeSerializable(extras);
    }

    /**
     * createFromParcel goes through readNotification to the private Parcel constructor, which code
     * outside the class can reach only this way.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return readNotification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return newNotificationArray(size);
        }

        public Notification readNotification(Parcel source) {
            return new Notification(source);
        }

        public Notification[] newNotificationArray(int source) {
            return new Notification[source];
        }
    };

    /**
     * Gathers the settings for a new Notification, all taken from the bundle passed to the
     * constructor. build then hands the builder to the private Notification constructor.
     */
    public static class Builder {
        private String id;
        private NotificationSize notificationSize;
        private NotificationType notificationType;
        private NotificationCharacter notificationCharacter;
        private NotificationCallToAction notificationCallToAction;
        private NotificationExtraAction notificationExtraAction;
        private NotificationEmotionalEvent notificationEmotionalEvent;
        private int titleResource;
        private int textTitleResource;
        private int textResource;
        private String playerUrl;

        public Builder(NotificationEventBundle notificationEventBundle) {
            // The bundle constant's name() becomes the notification id, so two notifications built
            // from the same constant share one id.
            this.id = notificationEventBundle.name();
            this.notificationSize = notificationEventBundle.size;
            this.notificationType = notificationEventBundle.type;
            this.notificationCharacter = notificationEventBundle.character;
            this.notificationCallToAction = notificationEventBundle.callToAction;
            this.notificationExtraAction = notificationEventBundle.extraAction;
            this.titleResource = notificationEventBundle.titleResource;
            // The bundle's subtitleResource is stored as textTitleResource.
            this.textTitleResource = notificationEventBundle.subtitleResource;
            this.textResource = notificationEventBundle.textResource;
            this.notificationEmotionalEvent = notificationEventBundle.emotionalEvent;
        }

        public Notification build() {
            // Each call creates a new Notification from the builder's current values.
            return new Notification(this);
        }
    }
}
