/*
 * Describes the match-days detail screen for one competition. It builds a MatchDaysFragment from a
 * competition id, a league position and a competition type. It sets up the action bar with an up
 * button, a title picked by competition type and a central element. Its three values are written
 * to a Parcel so CREATOR can rebuild it.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.fragment.MatchDaysFragment;

public class MatchDaysDetailAction extends DetailAction implements Parcelable {

  private final long competitionId;
  private final CompetitionsHelper.Type competitionType;
  private final int leaguePosition;

  /**
   * Stores the three values that createFragmentInstance later passes unchanged to
   * MatchDaysFragment.newInstance; competitionType may be null, which the parcel code handles.
   */
  public MatchDaysDetailAction(long competitionId, int leaguePosition,
                               CompetitionsHelper.Type competitionType) {
    this.competitionId = competitionId;
    this.leaguePosition = leaguePosition;
    this.competitionType = competitionType;
  }

  @Override
  public Fragment createFragmentInstance() {
    return MatchDaysFragment.newInstance(competitionId, leaguePosition, competitionType);
  }

  /**
   * The base setup runs first, so the up button, the hidden extra bar, the type-specific title and
   * the central element are applied after it.
   */
  @Override
  public void setupActionBar(ActionBarActivity actionBarActivity) {
    super.setupActionBar(actionBarActivity);
    actionBarActivity.setHomeAsUpVisibility(true);
    actionBarActivity.hideActionBarExtra();
    setActionBarTitle(actionBarActivity);
    showActionBarCentral(actionBarActivity);
  }

  /**
   * The base title is set first and then replaced when competitionType matches one of the five
   * listed types; for any other type, or null, the base title stays.
   */
  @Override
  public void setActionBarTitle(ActionBarActivity actionBarActivity) {
    super.setActionBarTitle(actionBarActivity);
    if (competitionType == CompetitionsHelper.Type.FRIENDS_LEAGUE) {
      actionBarActivity.setActionBarTitle(actionBarActivity.getString(R.string.gmfont_friends_league));
    } else if (competitionType == CompetitionsHelper.Type.LEAGUE) {
      actionBarActivity.setActionBarTitle(actionBarActivity.getString(R.string.gmfont_league));
    } else if (competitionType == CompetitionsHelper.Type.CHAMPIONS_LEAGUE) {
      actionBarActivity.setActionBarTitle(actionBarActivity.getString(R.string.gmfont_champions_league));
    } else if (competitionType == CompetitionsHelper.Type.CHALLENGE_LEAGUE) {
      actionBarActivity.setActionBarTitle(actionBarActivity.getString(R.string.gmfont_challenge_league));
    } else if (competitionType == CompetitionsHelper.Type.KERAD_TOURNEY) {
      actionBarActivity.setActionBarTitle(actionBarActivity.getString(R.string.gmfont_kerad_tourney));
    }
  }

  @Override
  public void showActionBarCentral(ActionBarActivity actionBarActivity) {
    super.showActionBarCentral(actionBarActivity);
    actionBarActivity.showActionBarCentral(1);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.competitionId);
    dest.writeInt(this.leaguePosition);
    // The enum is written as its ordinal, with -1 standing for null; for example, the third
    // declared constant is written as 2.
    dest.writeInt(this.competitionType == null ? -1 : this.competitionType.ordinal());
  }

  protected MatchDaysDetailAction(Parcel in) {
    this.competitionId = in.readLong();
    this.leaguePosition = in.readInt();
    int tmpCompetitionType = in.readInt();
    // Reverses the ordinal encoding: -1 becomes null and any other value indexes values(), so the
    // enum's declaration order must be the same when writing and reading. Reads follow the write
    // order: long, int, int.
    this.competitionType = tmpCompetitionType == -1 ? null : CompetitionsHelper.Type.values()[tmpCompetitionType];
  }

  public static final Parcelable.Creator<MatchDaysDetailAction> CREATOR = new Parcelable.Creator<MatchDaysDetailAction>() {
    public MatchDaysDetailAction createFromParcel(Parcel source) {
      return new MatchDaysDetailAction(source);
    }

    public MatchDaysDetailAction[] newArray(int size) {
      return new MatchDaysDetailAction[size];
    }
  };
}
