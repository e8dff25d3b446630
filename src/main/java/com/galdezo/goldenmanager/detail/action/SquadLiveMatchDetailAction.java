/*
 * Describes the squad screen during a live match. The LiveMatchInfo passed in is handed to
 * SquadFragment when the fragment is created. It is the only state written to the Parcel for
 * rebuilding through CREATOR.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.lineup.fragment.SquadFragment;
import com.galdezo.goldenmanager.match.model.LiveMatchInfo;

public class SquadLiveMatchDetailAction extends DetailAction implements Parcelable {
  private final LiveMatchInfo liveMatchInfo;

  public SquadLiveMatchDetailAction(LiveMatchInfo liveMatchInfo) {
    this.liveMatchInfo = liveMatchInfo;
  }

  @Override
  public Fragment createFragmentInstance() {
    return SquadFragment.newInstance(liveMatchInfo);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Written as a nested Parcelable and read back in the protected constructor with
    // LiveMatchInfo's class loader; a null value round-trips as null.
    dest.writeParcelable(this.liveMatchInfo, 0);
  }

  protected SquadLiveMatchDetailAction(Parcel in) {
    this.liveMatchInfo = in.readParcelable(LiveMatchInfo.class.getClassLoader());
  }

  public static final Parcelable.Creator<SquadLiveMatchDetailAction> CREATOR = new Parcelable.Creator<SquadLiveMatchDetailAction>() {
    public SquadLiveMatchDetailAction createFromParcel(Parcel source) {
      return new SquadLiveMatchDetailAction(source);
    }

    public SquadLiveMatchDetailAction[] newArray(int size) {
      return new SquadLiveMatchDetailAction[size];
    }
  };
}
