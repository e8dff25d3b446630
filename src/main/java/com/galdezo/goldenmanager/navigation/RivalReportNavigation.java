/*
 * Starts the rival comparison screen as a new activity instead of a fragment, identifying the
 * rival either by id or by a full Team object, plus the section it came from. All three values
 * survive parceling.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.rivalreport.activity.RivalComparisonActivity;

/**
 * Navigation for a RivalComparisonActivity.
 */
public class RivalReportNavigation extends Navigation implements Parcelable {

  /**
   * -1 means no id was given; the Team constructor leaves it at -1, which makes navigate fall back
   * to the team.
   */
  private long teamId = -1;
  private Team team;
  private String comingFrom;

  public RivalReportNavigation(long teamId, String comingFrom) {
    this.teamId = teamId;
    this.comingFrom = comingFrom;
  }

  public RivalReportNavigation(Team team, String comingFrom) {
    this.team = team;
    this.comingFrom = comingFrom;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Order is team, id, source; the Parcel constructor reads them in the same order.
    dest.writeParcelable(this.team, flags);
    dest.writeLong(this.teamId);
    dest.writeString(comingFrom);
  }

  protected RivalReportNavigation(Parcel in) {
    super(in);
    this.team = in.readParcelable(Team.class.getClassLoader());
    this.teamId = in.readLong();
    comingFrom = in.readString();
  }

  @Override public void navigate(Activity activity) {
    if (activity != null) {
      Intent intent = new Intent(activity, RivalComparisonActivity.class);
      // The id wins when set: RivalReportNavigation(42, from) puts only the id extra. With -1 and
      // a null team neither rival extra is added, only the source.
      if (teamId != -1) {
        intent.putExtra("arg.rival.team.id", teamId);
      } else {
        if (team != null) {
          intent.putExtra("arg.rival.team", team);
        }
      }
      intent.putExtra("arg.coming_from", comingFrom);
      activity.startActivity(intent);
    }
  }

  public static final Parcelable.Creator<RivalReportNavigation> CREATOR =
      new Parcelable.Creator<RivalReportNavigation>() {
        @Override public RivalReportNavigation createFromParcel(Parcel source) {
          return new RivalReportNavigation(source);
        }

        @Override public RivalReportNavigation[] newArray(int size) {
          return new RivalReportNavigation[size];
        }
      };
}
