/*
 * Detail action for a friends league. With a league it opens that league's table tab strip, and
 * with none it opens an embedded message about having no league matches. The null check is made
 * once at construction and parcelled with the league.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.championships.model.pojo.League;
import com.galdezo.goldenmanager.league.FriendsLeagueTableTabStripFragment;
import com.galdezo.goldenmanager.message.MessageSettings;
import com.galdezo.goldenmanager.message.fragment.EmbeddedMessageFragment;

public class FriendsLeagueDetailAction extends DetailAction implements Parcelable {

    private final League league;
    private final boolean leagueUnassigned;

    public FriendsLeagueDetailAction(League league) {
        this.league = league;
        // Captured once so the choice made in createFragmentInstance stays the same after
        // parcelling.
        this.leagueUnassigned = league == null;
    }

    public Fragment createFragmentInstance() {
        return leagueUnassigned ? EmbeddedMessageFragment.newInstance(MessageSettings.PopupMessageBundle.NO_LEAGUE_MATCHES
                .name(), R.string.gmfont_competitions, 1, 1) : FriendsLeagueTableTabStripFragment.newInstance(Long.valueOf(league.getId()));
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.league, 0);
        // The flag follows the league in the parcel, so the Parcel constructor must read them in
        // this same order.
        dest.writeByte(this.leagueUnassigned ? (byte) 1 : (byte) 0);
    }

    protected FriendsLeagueDetailAction(Parcel in) {
        // A null league written by writeParcelable comes back as null here.
        this.league = in.readParcelable(League.class.getClassLoader());
        this.leagueUnassigned = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FriendsLeagueDetailAction> CREATOR = new Parcelable.Creator<FriendsLeagueDetailAction>() {
        @Override public FriendsLeagueDetailAction createFromParcel(Parcel source) {return new FriendsLeagueDetailAction(source);}

        @Override public FriendsLeagueDetailAction[] newArray(int size) {return new FriendsLeagueDetailAction[size];}
    };
}
