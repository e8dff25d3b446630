/*
 * Popup notification model assembled through a fluent Builder and passed between Android
 * components as a Parcelable. The builder collects an id, six enum descriptors, three string
 * resource ids and a player URL, and the private constructor copies them and marks the super type
 * as POPUP. A string-to-string extras map can be filled after building. Parceling writes each enum
 * as its ordinal, with -1 for null, and the parcel constructor reads the same sequence back.
 */
package com.galdezo.goldenmanager.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class PopUpNotification extends Notification implements Parcelable {

  /**
   * Each with-method stores one value and returns the same builder for chaining; anything left
   * unset stays null, or 0 for the resource ids.
   */
  public static class Builder {
    private String id;
    private NotificationSize notificationSize;
    private NotificationType notificationType;
    private NotificationCharacter notificationCharacter;
    private NotificationCallToAction notificationCallToAction;
    private NotificationEmotionalEvent notificationEmotionalEvent;
    private NotificationExtraAction notificationExtraAction;
    private int titleResource;
    private int textTitleResource;
    private int textResource;
    private String playerUrl;

    public Builder() {
    }

    public Builder withId(String id) {
      this.id = id;

      return this;
    }

    public Builder withSize(NotificationSize notificationSize) {
      this.notificationSize = notificationSize;

      return this;
    }

    public Builder withType(NotificationType notificationType) {
      this.notificationType = notificationType;

      return this;
    }

    public Builder withCharacter(NotificationCharacter notificationCharacter) {
      this.notificationCharacter = notificationCharacter;

      return this;
    }

    public Builder withCallToAction(NotificationCallToAction notificationCallToAction) {
      this.notificationCallToAction = notificationCallToAction;

      return this;
    }

    public Builder withExtraAction(NotificationExtraAction notificationExtraAction) {
      this.notificationExtraAction = notificationExtraAction;

      return this;
    }

    public Builder withEmotionalEvent(NotificationEmotionalEvent notificationEmotionalEvent) {
      this.notificationEmotionalEvent = notificationEmotionalEvent;

      return this;
    }

    public Builder withTitle(int titleRes) {
      this.titleResource = titleRes;

      return this;
    }

    public Builder withTextTitle(int textTitleRes) {
      this.textTitleResource = textTitleRes;

      return this;
    }

    public Builder withText(int textRes) {
      this.textResource = textRes;

      return this;
    }

    public Builder withPlayerUrl(String playerUrl) {
      this.playerUrl = playerUrl;

      return this;
    }

    /**
     * Each call creates a new PopUpNotification from the current builder values, so one builder
     * can produce several popups.
     */
    public PopUpNotification build() {
      return new PopUpNotification(this);
    }
  }

  /**
   * Mirror of the builder fields plus extraText and extras, which only the parcel constructor and
   * addExtraToMap fill.
   */
  private String id;
  private NotificationSize notificationSize;
  private NotificationType notificationType;
  private NotificationCharacter notificationCharacter;
  private NotificationCallToAction notificationCallToAction;
  private NotificationEmotionalEvent notificationEmotionalEvent;
  private NotificationExtraAction notificationExtraAction;
  private int titleResource;
  private int textTitleResource;
  private int textResource;
  private String playerUrl;
  private String extraText;
  /**
   * Initialized here so addExtraToMap works on a freshly built popup without any setup.
   */
  private HashMap<String, String> extras = new HashMap<>();


  /**
   * extraText is never taken from the builder and stays null, and extras starts as the empty map
   * from its initializer.
   */
  private PopUpNotification(Builder builder) {
    super.setSuperType(SuperType.POPUP);
    this.id = builder.id;
    this.notificationSize = builder.notificationSize;
    this.notificationType = builder.notificationType;
    this.notificationCharacter = builder.notificationCharacter;
    this.notificationCallToAction = builder.notificationCallToAction;
    this.notificationExtraAction = builder.notificationExtraAction;
    this.notificationEmotionalEvent = builder.notificationEmotionalEvent;
    this.titleResource = builder.titleResource;
    this.textTitleResource = builder.textTitleResource;
    this.textResource = builder.textResource;
    this.playerUrl = builder.playerUrl;
  }

  /**
   * Reads values in the same order writeToParcel writes them; any change to one side must be made
   * to the other.
   */
  private PopUpNotification(Parcel parcel) {
    super.setSuperType(SuperType.POPUP);
    this.id = parcel.readString();
    final int notificationSizeOrdinal = parcel.readInt();
    // -1 marks a null enum; any other value indexes values(), so it is only valid against the same
    // enum declaration order used when writing.
    this.notificationSize =
        (notificationSizeOrdinal == -1) ? null : NotificationSize.values()[notificationSizeOrdinal];
    final int notificationTypeOrdinal = parcel.readInt();
    this.notificationType =
        (notificationTypeOrdinal == -1) ? null : NotificationType.values()[notificationTypeOrdinal];
    final int notificationCharacterOrdinal = parcel.readInt();
    this.notificationCharacter =
        (notificationCharacterOrdinal == -1) ? null : NotificationCharacter.values()[notificationCharacterOrdinal];
    final int callToActionOrdinal = parcel.readInt();
    this.notificationCallToAction =
        (callToActionOrdinal == -1) ? null : NotificationCallToAction.values()[callToActionOrdinal];
    final int extraActionOrdinal = parcel.readInt();
    this.notificationExtraAction =
        (extraActionOrdinal == -1) ? null : NotificationExtraAction.values()[extraActionOrdinal];
    final int emotionalEventOrdinal = parcel.readInt();
    this.notificationEmotionalEvent =
        (emotionalEventOrdinal == -1) ? null : NotificationEmotionalEvent.values()[emotionalEventOrdinal];
    // Resource ids are copied raw, so an unset id comes back as 0.
    this.titleResource = parcel.readInt();
    this.textTitleResource = parcel.readInt();
    this.textResource = parcel.readInt();
    // playerUrl and extraText may be null; Parcel string reads and writes carry null through.
    this.playerUrl = parcel.readString();
    this.extraText = parcel.readString();
    // Unchecked cast back to the HashMap written by writeSerializable.
    this.extras = (HashMap<String, String>) parcel.readSerializable();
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
    return this.notificationExtraAction;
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

  /**
   * Adding a key that is already present replaces its previous value.
   */
  public void addExtraToMap(String key, String value) {
    extras.put(key, value);
  }

  /**
   * Returns null when the key was never added.
   */
  public String getExtraFromMap(String key) {
    return extras.get(key);
  }

  /**
   * No file descriptors are written, so the content flags are 0.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(this.id);
    // Example: a null size writes -1, while the third declared constant writes 2.
    parcel.writeInt((this.notificationSize == null) ? -1 : this.notificationSize.ordinal());
    parcel.writeInt((this.notificationType == null) ? -1 : this.notificationType.ordinal());
    parcel.writeInt((this.notificationCharacter == null) ? -1 : this.notificationCharacter.ordinal());
    parcel.writeInt((this.notificationCallToAction == null) ? -1 : this.notificationCallToAction.ordinal());
    parcel.writeInt((this.notificationExtraAction == null) ? -1 : this.notificationExtraAction.ordinal());
    parcel.writeInt(
        (this.notificationEmotionalEvent == null) ? -1 : this.notificationEmotionalEvent.ordinal());
    // The resource ids follow the six enum ordinals, matching the read order in the parcel
    // constructor.
    parcel.writeInt(this.titleResource);
    parcel.writeInt(this.textTitleResource);
    parcel.writeInt(this.textResource);
    parcel.writeString(this.playerUrl);
    parcel.writeString(this.extraText);
    // The extras map is written as a Serializable, the last value in the sequence.
    parcel.writeSerializable(this.extras);
  }

  public static final Creator<PopUpNotification> CREATOR = new Creator<PopUpNotification>() {
    @Override
    public PopUpNotification createFromParcel(Parcel source) {
      return new PopUpNotification(source);
    }

    @Override
    public PopUpNotification[] newArray(int size) {
      return new PopUpNotification[size];
    }
  };
}
