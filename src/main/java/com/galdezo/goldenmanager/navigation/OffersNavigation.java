/*
 * Routes to the offers section, or to the ingot shop when offers are embedded, asking
 * OffersStatusInspector at the moment navigate runs. Only sectionFrom is parceled; the inspector
 * is rebuilt on restore.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.base.Navigator;
import com.galdezo.goldenmanager.offers.OffersStatusInspector;

public class OffersNavigation extends Navigation implements Parcelable {

  private String sectionFrom;
  /**
   * Not parceled; each constructor creates a new one.
   */
  private OffersStatusInspector offersStatusInspector;

  /**
   * Uses the parent's no-argument constructor, so fragmentName is null; the overridden navigate
   * does not read it.
   */
  public OffersNavigation(String sectionFrom) {
    this.sectionFrom = sectionFrom;
    this.offersStatusInspector = new OffersStatusInspector();
  }

  @Override public void navigate(Activity activity) {
    // Bypasses the parent's listener, precondition and visibility checks; sectionFrom reaches only
    // the offers branch.
    if (offersStatusInspector.areOffersEmbedded()) {
      Navigator.navigateToIngotShop(activity);
    } else {
      Navigator.navigateToOffers(activity, sectionFrom);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.sectionFrom);
  }

  protected OffersNavigation(Parcel in) {
    super(in);
    this.sectionFrom = in.readString();
    this.offersStatusInspector = new OffersStatusInspector();
  }

  public static final Creator<OffersNavigation> CREATOR = new Creator<OffersNavigation>() {
    @Override
    public OffersNavigation createFromParcel(Parcel source) {
      return new OffersNavigation(source);
    }

    @Override public OffersNavigation[] newArray(int size) {
      return new OffersNavigation[size];
    }
  };
}
