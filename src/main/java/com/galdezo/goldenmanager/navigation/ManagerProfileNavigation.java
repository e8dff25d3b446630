/*
 * Opens the user profile screen and can ask it to open the picture selector at once. The flag
 * comes from a deep link action string and survives parceling as one byte.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.text.TextUtils;

import com.galdezo.goldenmanager.fragment.settings.UserProfileFragment;

public class ManagerProfileNavigation extends Navigation {

  private boolean openPictureSelector;

  public ManagerProfileNavigation() {
    super(UserProfileFragment.class.getSimpleName());
  }

  /**
   * Only the action updateavatar sets the flag; null, empty or any other action leaves it false.
   * this() runs first so the fragment name is set.
   */
  public ManagerProfileNavigation(String action) {
    this();
    if(!TextUtils.isEmpty(action)){
      openPictureSelector = action.equals("updateavatar");
    }
  }

  @Override public Fragment createFragment() {
    return UserProfileFragment.newInstance(false, openPictureSelector);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written after the parent's fields; the Parcel constructor reads them in the same order.
    dest.writeByte(this.openPictureSelector ? (byte) 1 : (byte) 0);
  }

  protected ManagerProfileNavigation(Parcel in) {
    super(in);
    this.openPictureSelector = in.readByte() != 0;
  }

  public static final Creator<ManagerProfileNavigation> CREATOR =
      new Creator<ManagerProfileNavigation>() {
        @Override public ManagerProfileNavigation createFromParcel(Parcel source) {
          return new ManagerProfileNavigation(source);
        }

        @Override public ManagerProfileNavigation[] newArray(int size) {
          return new ManagerProfileNavigation[size];
        }
      };
}
