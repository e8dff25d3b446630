/*
 * Describes navigation to the trophy room tab strip as a Parcelable that carries only its fragment
 * name. The fragment itself is built on demand for the team returned by the current session's
 * getMyTeam.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.trophy_room.TrophyRoomTabStripFragment;

public class TrophyRoomNavigation extends Navigation implements android.os.Parcelable {

    public static final Creator<TrophyRoomNavigation> CREATOR = new Creator<TrophyRoomNavigation>() {

        public TrophyRoomNavigation createFromParcel(Parcel source) {
            return new TrophyRoomNavigation(source);
        }


        public TrophyRoomNavigation[] newArray(int size) {
            return new TrophyRoomNavigation[size];
        }
    };

    public TrophyRoomNavigation() {
        // The fragment name is the simple class name of TrophyRoomTabStripFragment.
        super(TrophyRoomTabStripFragment.class.getSimpleName());
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Only fragmentName is written. The Parcel constructor must read fields in exactly this order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fragmentName);
    }

    protected TrophyRoomNavigation(Parcel in) {
        // Restores the single string that writeToParcel wrote.
        this.fragmentName = in.readString();
    }

    @Override
    public Fragment createFragment() {
        // The team id is read when the fragment is created, not at construction, so an instance
        // restored from a Parcel uses whichever session is current then.
        return TrophyRoomTabStripFragment.newInstance(BaseApplication
                .getInstance()
                .getGoldenSession()
                .getMyTeam()
                .getId(), true, 0);
    }
}
