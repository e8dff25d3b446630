/*
 * Sends the user to the money store through Navigator instead of swapping fragments, with nothing
 * stored beyond the parent's fields.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.base.Navigator;

public class MoneyStoreNavigation extends Navigation implements Parcelable {

  /**
   * Uses the parent's no-argument constructor, so fragmentName stays null; the overridden navigate
   * never reads it.
   */
  public MoneyStoreNavigation() {
  }

  @Override public void navigate(Activity activity) {
    // Bypasses the parent's precondition and visible-fragment checks, the progress call and the
    // back-stack flag.
    Navigator.navigateToMoneyStore(activity);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected MoneyStoreNavigation(Parcel in) {
    super(in);
  }

  public static final Creator<MoneyStoreNavigation> CREATOR =
      new Creator<MoneyStoreNavigation>() {
        @Override public MoneyStoreNavigation createFromParcel(Parcel source) {
          return new MoneyStoreNavigation(source);
        }

        @Override public MoneyStoreNavigation[] newArray(int size) {
          return new MoneyStoreNavigation[size];
        }
      };
}
