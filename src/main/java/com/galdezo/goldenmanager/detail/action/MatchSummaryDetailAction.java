/*
 * Describes the match summary detail screen. It holds one Match, passes it to
 * MatchSummaryTabStripFragment with the flag true, and answers false to shouldHideProgress. The
 * Match is written to a Parcel so CREATOR can rebuild the action.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.championships.model.pojo.Match;
import com.galdezo.goldenmanager.match_summary.fragment.MatchSummaryTabStripFragment;

public class MatchSummaryDetailAction extends DetailAction implements Parcelable {

  private final Match match;

  public MatchSummaryDetailAction(Match match) {
    this.match = match;
  }

  @Override
  public Fragment createFragmentInstance() {
    return MatchSummaryTabStripFragment.newInstance(match, true);
  }

  @Override
  public boolean shouldHideProgress() {
    return false;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Match is written as a nested Parcelable, so it must itself implement Parcelable; the
    // protected constructor reads it back using Match's class loader.
    dest.writeParcelable(this.match, 0);
  }

  protected MatchSummaryDetailAction(Parcel in) {
    this.match = in.readParcelable(Match.class.getClassLoader());
  }

  public static final Parcelable.Creator<MatchSummaryDetailAction> CREATOR = new Parcelable.Creator<MatchSummaryDetailAction>() {
    public MatchSummaryDetailAction createFromParcel(Parcel source) {
      return new MatchSummaryDetailAction(source);
    }

    public MatchSummaryDetailAction[] newArray(int size) {
      return new MatchSummaryDetailAction[size];
    }
  };
}
