/*
 * Parcelable carrier tying a backend notification response to an optional award and player, plus a
 * super type inherited from Notification, so the bundle can travel between Android components.
 */
package com.galdezo.goldenmanager.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.club.Award;
import com.galdezo.goldenmanager.model.pojos.market.Player;
import com.galdezo.goldenmanager.model.response.notification.NotificationResponse;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Entity representing notification response from backend.
 */

@Getter
@EqualsAndHashCode
@ToString
public class NotificationBundle extends Notification implements Parcelable {

  @Setter
  private NotificationResponse notificationResponse = null;
  private Award award = null;
  private Player player = null;
  @Setter
  private String notificationType;


  /**
   * Reads fields in exactly the order writeToParcel writes them; reordering either side misaligns
   * every later value.
   */
  private NotificationBundle(Parcel parcel) {
    this.notificationResponse = parcel.readParcelable(NotificationResponse.class.getClassLoader());
    this.award = parcel.readParcelable(Award.class.getClassLoader());
    this.player = parcel.readParcelable(Player.class.getClassLoader());
    this.notificationType = parcel.readString();
    super.setSuperType((SuperType) parcel.readValue(SuperType.class.getClassLoader()));
  }

  public NotificationBundle(NotificationResponse notificationResponse, final Award award,
      final Player player, SuperType type) {
    super.setSuperType(type);
    this.notificationResponse = notificationResponse;
    this.award = award;
    this.player = player;
    // Caches the response's type string, so notificationResponse must be non-null here.
    this.notificationType = notificationResponse.getNotificationType();
  }

  /**
   * Only the super type is set; response, award and player stay null, and only the response and
   * notificationType have setters to fill them later.
   */
  public NotificationBundle(SuperType type) {
    super.setSuperType(type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeParcelable(this.notificationResponse, 0);
    parcel.writeParcelable(this.award, 0);
    parcel.writeParcelable(this.player, 0);
    parcel.writeString(this.notificationType);
    // Written with writeValue and read back with readValue in the parcel constructor, a pair that
    // also carries a null super type.
    parcel.writeValue(getSuperType());
  }

  public static final Creator<NotificationBundle> CREATOR = new Creator<NotificationBundle>() {
    @Override
    public NotificationBundle createFromParcel(Parcel source) {
      return new NotificationBundle(source);
    }

    @Override
    public NotificationBundle[] newArray(int size) {
      return new NotificationBundle[size];
    }
  };
}
