/*
 * Navigates to the lineup screen, carrying one flag, whether the field manager opens, from
 * construction through parceling into LineupFragment.newInstance.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.lineup.fragment.LineupFragment;

public class LineupNavigation extends Navigation implements Parcelable {

  /**
   * Passed to the fragment as its second argument; it is the only state this class adds to the
   * parcel.
   */
  private boolean fieldManagerOpen;

  public LineupNavigation() {
    // valueOf builds lineup links with this form, so the flag starts false.
    this(false);
  }

  public LineupNavigation(boolean fieldManagerOpen) {
    super(LineupFragment.class.getSimpleName());
    this.fieldManagerOpen = fieldManagerOpen;
  }

  @Override public Fragment createFragment() {
    return LineupFragment.newInstance(false, fieldManagerOpen);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written after the parent's fields as one byte, 1 for true; the Parcel constructor reads them
    // back in the same order.
    dest.writeByte(this.fieldManagerOpen ? (byte) 1 : (byte) 0);
  }

  protected LineupNavigation(Parcel in) {
    super(in);
    this.fieldManagerOpen = in.readByte() != 0;
  }

  public static final Creator<LineupNavigation> CREATOR = new Creator<LineupNavigation>() {
    @Override public LineupNavigation createFromParcel(Parcel source) {
      return new LineupNavigation(source);
    }

    @Override public LineupNavigation[] newArray(int size) {
      return new LineupNavigation[size];
    }
  };
}
