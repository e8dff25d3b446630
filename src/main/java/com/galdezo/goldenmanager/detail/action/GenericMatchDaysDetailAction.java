/*
 * Detail action for the generic match days screen of one competition. It keeps a competition id
 * and competition type for the fragment, plus a championship type whose icon string becomes the
 * title. Its only constructor reads these three values from a Parcel, so instances come from
 * CREATOR. setupActionBar shows up navigation, hides the extra bar, enables the drawer, then sets
 * the title and the central bar.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.championships.ChampionshipType;
import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.championships.fragment.GenericMatchDaysFragment;

public class GenericMatchDaysDetailAction extends DetailAction implements Parcelable {
    private final long competitionId;
    /**
     * Used only for the action bar title, and must be non-null before setActionBarTitle runs
     * because its icon field is read.
     */
    private final ChampionshipType championshipType;
    private final CompetitionsHelper.Type competitionType;

    @Override public Fragment createFragmentInstance() {
        return GenericMatchDaysFragment.newInstance(competitionId, competitionType);
    }

    @Override public void setupActionBar(ActionBarActivity actionBarActivity) {
        super.setupActionBar(actionBarActivity);
        actionBarActivity.setHomeAsUpVisibility(true);
        actionBarActivity.hideActionBarExtra();
        actionBarActivity.enableDrawer();
        // These calls go through the overridable methods, so a subclass's change to the title or
        // central bar applies here too.
        setActionBarTitle(actionBarActivity);
        showActionBarCentral(actionBarActivity);
    }

    @Override
    public void setActionBarTitle(ActionBarActivity actionBarActivity) {
        super.setActionBarTitle(actionBarActivity);
        actionBarActivity.setActionBarTitle(actionBarActivity.getString(championshipType.icon));
    }

    @Override public void showActionBarCentral(ActionBarActivity actionBarActivity) {
		super.showActionBarCentral(actionBarActivity);
        actionBarActivity.showActionBarCentral(1);
	}

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.competitionId);
        dest.writeInt(this.competitionType == null ? -1 : this.competitionType.ordinal());
        // Write order is id, competition type, championship type. The Parcel constructor reads in
        // exactly that order, so changing only one side swaps the two ordinals.
        dest.writeInt(this.championshipType != null ? this.championshipType.ordinal() : -1);
    }

    protected GenericMatchDaysDetailAction(Parcel in) {
        this.competitionId = in.readLong();
        int tmpCompetitionType = in.readInt();
        this.competitionType = tmpCompetitionType == -1 ? null : CompetitionsHelper.Type.values()[tmpCompetitionType];
        int tmpChampionshipType = in.readInt();
        this.championshipType = tmpChampionshipType != -1 ? ChampionshipType.values()[tmpChampionshipType] : null;
    }

    public static final Parcelable.Creator<GenericMatchDaysDetailAction> CREATOR = new Parcelable.Creator<GenericMatchDaysDetailAction>() {
        @Override public GenericMatchDaysDetailAction createFromParcel(Parcel source) {return new GenericMatchDaysDetailAction(source);}

        @Override public GenericMatchDaysDetailAction[] newArray(int size) {return new GenericMatchDaysDetailAction[size];}
    };
}
