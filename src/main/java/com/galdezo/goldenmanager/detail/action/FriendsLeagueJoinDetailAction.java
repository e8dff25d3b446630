/*
 * Detail action that opens the friends league join tab strip for a code and shows the home-as-up
 * control; the code is the only value carried through a Parcel.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.activity.ActionBarActivity;
import com.galdezo.goldenmanager.friends_league.fragment.FriendsLeagueJoinTabStripFragment;

public class FriendsLeagueJoinDetailAction extends DetailAction implements Parcelable {
	
	/**
	 * Passed unchanged to the join fragment; a null code survives parcelling because writeString
	 * and readString both handle null.
	 */
	private String code;
	
	public FriendsLeagueJoinDetailAction(String code) {
		this.code = code;
	}
	
	@Override
	public Fragment createFragmentInstance() {
		return FriendsLeagueJoinTabStripFragment.newInstance(code);
	}
	
	@Override
	public void setupActionBar(ActionBarActivity actionBarActivity) {
		super.setupActionBar(actionBarActivity);
		// Apart from the base behaviour, only the up control changes here, since this method does
		// not set the title or the central bar.
		actionBarActivity.setHomeAsUpVisibility(true);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.code);
	}
	
	protected FriendsLeagueJoinDetailAction(Parcel in) {
		this.code = in.readString();
	}
	
	public static final Parcelable.Creator<FriendsLeagueJoinDetailAction>
			CREATOR = new Parcelable.Creator<FriendsLeagueJoinDetailAction>() {
		@Override
		public FriendsLeagueJoinDetailAction createFromParcel(Parcel source) {
			return new FriendsLeagueJoinDetailAction(source);
		}
		
		@Override
		public FriendsLeagueJoinDetailAction[] newArray(int size) {
			return new FriendsLeagueJoinDetailAction[size];
		}
	};
}
