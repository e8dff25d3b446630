/*
 * Detail action for the championship tab strip, titled after the championship type the user's team
 * qualified for. The type is looked up once in the constructor and parcelled as its enum ordinal.
 * setupActionBar sets the title and the central bar through the overridable methods.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.championships.ChampionshipType;
import com.galdezo.goldenmanager.championships.fragment.GenericChampionshipTabStripFragment;
import com.galdezo.goldenmanager.model.pojos.user.Team;

public class ChampionsLeagueDetailAction extends DetailAction implements Parcelable {

	private final ChampionshipType championshipType;

	public ChampionsLeagueDetailAction(Team myTeam) {
		// Looked up from the team's qualification value; a null result is carried through
		// parcelling as -1.
		championshipType = ChampionshipType.get(myTeam.getQualifiedForPlaying());
	}

	public Fragment createFragmentInstance() {
		return GenericChampionshipTabStripFragment.newInstance();
	}

	@Override
	public void setupActionBar(ActionBarActivity actionBarActivity) {
		super.setupActionBar(actionBarActivity);
		actionBarActivity.setHomeAsUpVisibility(true);
		actionBarActivity.hideActionBarExtra();
		setActionBarTitle(actionBarActivity);
		showActionBarCentral(actionBarActivity);
	}

	@Override
	public void setActionBarTitle(ActionBarActivity actionBarActivity) {
		super.setActionBarTitle(actionBarActivity);
		// The type's icon field is used as a string resource id, so championshipType must be
		// non-null here.
		actionBarActivity.setActionBarTitle(actionBarActivity.getString(championshipType.icon));
	}

	@Override public void showActionBarCentral(ActionBarActivity actionBarActivity) {
		super.showActionBarCentral(actionBarActivity);
		actionBarActivity.showActionBarCentral(5);
	}

	@Override public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Stores the ordinal, or -1 for null. Reading uses values()[ordinal], so reordering the
		// enum constants changes which type a parcel restores.
		dest.writeInt(this.championshipType == null ? -1 : this.championshipType.ordinal());
	}

	protected ChampionsLeagueDetailAction(Parcel in) {
		int tmpChampionshipType = in.readInt();
		this.championshipType = tmpChampionshipType == -1 ? null : ChampionshipType.values()[tmpChampionshipType];
	}

	public static final Parcelable.Creator<ChampionsLeagueDetailAction> CREATOR = new Parcelable.Creator<ChampionsLeagueDetailAction>() {
		@Override public ChampionsLeagueDetailAction createFromParcel(Parcel source) {return new ChampionsLeagueDetailAction(source);}

		@Override public ChampionsLeagueDetailAction[] newArray(int size) {return new ChampionsLeagueDetailAction[size];}
	};
}
