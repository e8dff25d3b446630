/*
 * Opens an embedded message screen whose content and action bar setup come from four values fixed
 * at construction. The values go unchanged into EmbeddedMessageFragment.newInstance and are
 * carried across parceling in a fixed order.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;

import com.galdezo.goldenmanager.message.fragment.EmbeddedMessageFragment;

public class NavigationInnerNotification extends Navigation {

  /**
   * All four are final, so each constructor, including the Parcel one, must assign every field.
   */
  private final String notificationBundleName;
  private final int actionBarTitle;
  private final int actionBarType;
  private final int optionSelected;

  public NavigationInnerNotification(String notificationBundleName,
      int actionBarTitle,
      int actionBarType,
      int optionSelected) {
    // Named by simple class name so the parent's visibility check can match the fragment already
    // on screen.
    super(EmbeddedMessageFragment.class.getSimpleName());
    this.notificationBundleName = notificationBundleName;
    this.actionBarTitle = actionBarTitle;
    this.actionBarType = actionBarType;
    this.optionSelected = optionSelected;
  }

  @Override public Fragment createFragment() {
    return EmbeddedMessageFragment.newInstance(notificationBundleName,
        actionBarTitle,
        actionBarType,
        optionSelected);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Appended after the parent's fields: the string, then the three ints in declaration order.
    // The Parcel constructor must read them in exactly this order, or the ints land in the wrong
    // fields.
    dest.writeString(this.notificationBundleName);
    dest.writeInt(this.actionBarTitle);
    dest.writeInt(this.actionBarType);
    dest.writeInt(this.optionSelected);
  }

  protected NavigationInnerNotification(Parcel in) {
    super(in);
    this.notificationBundleName = in.readString();
    this.actionBarTitle = in.readInt();
    this.actionBarType = in.readInt();
    this.optionSelected = in.readInt();
  }

  public static final Creator<NavigationInnerNotification> CREATOR =
      new Creator<NavigationInnerNotification>() {
        @Override
        public NavigationInnerNotification createFromParcel(Parcel source) {
          return new NavigationInnerNotification(source);
        }

        @Override public NavigationInnerNotification[] newArray(int size) {
          return new NavigationInnerNotification[size];
        }
      };
}
