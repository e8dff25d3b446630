/*
 * Detail action that opens an auction detail fragment for one auction bundle and can travel
 * through a Parcel by writing and reading that single bundle.
 */
package com.galdezo.goldenmanager.detail.action;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.market.fragment.AuctionDetailFragment;
import com.galdezo.goldenmanager.model.bundle.market.AuctionBundle;

public class AuctionDetailDetailAction extends DetailAction implements Parcelable {

	private final AuctionBundle auctionBundle;

	public AuctionDetailDetailAction(AuctionBundle auctionBundle) {
		this.auctionBundle = auctionBundle;
	}

	public Fragment createFragmentInstance() {
		return AuctionDetailFragment.newInstance(this.auctionBundle);
	}

	@Override public int describeContents() { return 0; }

	@Override public void writeToParcel(Parcel dest, int flags) {
		// Flags are passed as 0 rather than forwarded. The bundle is the only value written, so
		// the Parcel constructor reads back only that.
		dest.writeParcelable(this.auctionBundle, 0);
	}

	protected AuctionDetailDetailAction(Parcel in) {
		// The bundle class's loader is needed so the Parcel can create the AuctionBundle type it
		// wrote.
		this.auctionBundle = in.readParcelable(AuctionBundle.class.getClassLoader());
	}

	public static final Parcelable.Creator<AuctionDetailDetailAction> CREATOR = new Parcelable.Creator<AuctionDetailDetailAction>() {
		@Override public AuctionDetailDetailAction createFromParcel(Parcel source) {return new AuctionDetailDetailAction(source);}

		@Override public AuctionDetailDetailAction[] newArray(int size) {return new AuctionDetailDetailAction[size];}
	};
}
