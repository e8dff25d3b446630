/*
 * Detail action for a competition's match days as seen from one league position. The id, position
 * and competition type go to the match days fragment, and the type also picks the action bar
 * title. setupActionBar enables up navigation, hides the extra bar, then sets the title and the
 * central bar. All three fields travel through a Parcel, with the type stored as its ordinal.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.fragment.GenericMatchDaysForLeagueFragment;

public class GenericMatchDaysForLeagueDetailAction extends DetailAction implements Parcelable {
	private final long competitionId;
	/**
	 * Passed to the fragment unchanged; this class does not check its range.
	 */
	private final int leaguePosition;
	private final CompetitionsHelper.Type competitionType;
	
	public GenericMatchDaysForLeagueDetailAction(long competitionId,
			int leaguePosition, CompetitionsHelper.Type type) {
		this.competitionId = competitionId;
		this.leaguePosition = leaguePosition;
		this.competitionType = type;
	}
	
	@Override public Fragment createFragmentInstance() {
		return GenericMatchDaysForLeagueFragment
				.newInstance(competitionId, leaguePosition, competitionType);
	}
	
	@Override public void setupActionBar(ActionBarActivity actionBarActivity) {
		super.setupActionBar(actionBarActivity);
		actionBarActivity.setHomeAsUpVisibility(true);
		actionBarActivity.hideActionBarExtra();
		setActionBarTitle(actionBarActivity);
		showActionBarCentral(actionBarActivity);
	}
	
	@Override public void setActionBarTitle(ActionBarActivity actionBarActivity) {
		super.setActionBarTitle(actionBarActivity);
		// Each listed type maps to its own title string; for example, FRIENDS_LEAGUE loads
		// gmfont_friends_league. A null type or any other type matches no branch, so whatever
		// title was already showing stays.
		if (competitionType == CompetitionsHelper.Type.FRIENDS_LEAGUE)
			actionBarActivity.setActionBarTitle(actionBarActivity.getString(R.string.gmfont_friends_league));
		else if (competitionType == CompetitionsHelper.Type.LEAGUE)
			actionBarActivity.setActionBarTitle(actionBarActivity.getString(R.string.gmfont_league));
		else if (competitionType == CompetitionsHelper.Type.CHAMPIONS_LEAGUE)
			actionBarActivity.setActionBarTitle(actionBarActivity.getString(R.string.gmfont_champions_league));
		else if (competitionType == CompetitionsHelper.Type.CHALLENGE_LEAGUE)
			actionBarActivity.setActionBarTitle(actionBarActivity.getString(R.string.gmfont_challenge_league));
		else if (competitionType == CompetitionsHelper.Type.KERAD_TOURNEY)
			actionBarActivity.setActionBarTitle(actionBarActivity.getString(R.string.gmfont_kerad_tourney));
	}
	
	@Override public void showActionBarCentral(ActionBarActivity actionBarActivity) {
		super.showActionBarCentral(actionBarActivity);
		actionBarActivity.showActionBarCentral(1);
	}
	
	@Override public int describeContents() { return 0; }
	
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.competitionId);
		dest.writeInt(this.leaguePosition);
		// -1 marks a null type and any other value is an ordinal. Reading maps it back with
		// values()[ordinal], so a reordered enum would restore a different type.
		dest.writeInt(this.competitionType == null ? -1 : this.competitionType.ordinal());
	}
	
	protected GenericMatchDaysForLeagueDetailAction(Parcel in) {
		this.competitionId = in.readLong();
		// Reads must follow the write order exactly: long id, then int position, then int type.
		this.leaguePosition = in.readInt();
		int tmpCompetitionType = in.readInt();
		this.competitionType = tmpCompetitionType == -1 ? null : CompetitionsHelper.Type.values()[tmpCompetitionType];
	}
	
	public static final Parcelable.Creator<GenericMatchDaysForLeagueDetailAction> CREATOR =
			new Parcelable.Creator<GenericMatchDaysForLeagueDetailAction>() {
		@Override public GenericMatchDaysForLeagueDetailAction createFromParcel(Parcel source) {
			return new GenericMatchDaysForLeagueDetailAction(source);
		}
		
		@Override public GenericMatchDaysForLeagueDetailAction[] newArray(int size) {
			return new GenericMatchDaysForLeagueDetailAction[size];
		}
	};
}
