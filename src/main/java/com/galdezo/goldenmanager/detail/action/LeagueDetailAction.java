/*
 * Detail action for the user's league. A league opens its tab strip, while a null league opens an
 * embedded message about having no league matches. The null check is made once in the constructor
 * and parcelled alongside the league, which is written with writeParcelable and read back with the
 * League class loader.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.fragment.LeagueTabStripFragment;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.fragment.EmbeddedMessageFragment;

public class LeagueDetailAction extends DetailAction implements Parcelable {

    private final League myLeague;
    private final boolean leagueUnassigned;

    public LeagueDetailAction(League myLeague) {
        this.myLeague = myLeague;
        this.leagueUnassigned = myLeague == null;
    }

    public Fragment createFragmentInstance() {
        // The fragment is chosen from the stored flag rather than a new null test, so the choice
        // depends only on what the constructor or the parcel set.
        return leagueUnassigned ? EmbeddedMessageFragment.newInstance(MessageSettings.PopupMessageBundle.NO_LEAGUE_MATCHES.name(),
                R.string.gmfont_competitions, 1, 1) : LeagueTabStripFragment.newInstance(Long.valueOf(myLeague.getId()));
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.myLeague, 0);
        // Stored as one byte, 1 for true and 0 for false; reading treats any non-zero byte as
        // true.
        dest.writeByte(this.leagueUnassigned ? (byte) 1 : (byte) 0);
    }

    protected LeagueDetailAction(Parcel in) {
        this.myLeague = in.readParcelable(League.class.getClassLoader());
        this.leagueUnassigned = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LeagueDetailAction> CREATOR = new Parcelable.Creator<LeagueDetailAction>() {
        @Override public LeagueDetailAction createFromParcel(Parcel source) {return new LeagueDetailAction(source);}

        @Override public LeagueDetailAction[] newArray(int size) {return new LeagueDetailAction[size];}
    };
}
