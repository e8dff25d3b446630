/*
 * Navigation target that opens the finances screen. It registers that fragment's simple class name
 * with the base class and builds a new finances fragment on each createFragment call.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.finances.fragment.FinancesFragment;

public class TicketsNavigation extends Navigation implements Parcelable {

    public TicketsNavigation() {
        super(FinancesFragment.class.getSimpleName());
    }

    @Override public Fragment createFragment() {
        return FinancesFragment.newInstance();
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Nothing is added to the parcel beyond the base class fields, so only the base reading has to
     * match.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TicketsNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TicketsNavigation> CREATOR = new Parcelable.Creator<TicketsNavigation>() {
        @Override public TicketsNavigation createFromParcel(Parcel source) {
            return new TicketsNavigation(source);
        }

        @Override public TicketsNavigation[] newArray(int size) {
            return new TicketsNavigation[size];
        }
    };
}
