/*
 * Parcelable navigation target that, when run, sends the activity to the division feedback screen
 * through Navigator. It adds no state of its own, so parceling writes and reads only what the base
 * Navigation handles.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.base.Navigator;

/**
 * Delegates to the division screen instead of building a fragment, so no fragment name is passed
 * to the base constructor.
 */
public class DivisionNavigation extends Navigation implements Parcelable {

    public DivisionNavigation() {
    }

    @Override
    public void navigate(Activity activity) {
        Navigator.navigateToDivisionFeedback(activity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected DivisionNavigation(Parcel in) {
        super(in);
    }

    /**
     * CREATOR rebuilds the object through the Parcel constructor, which must read exactly what
     * writeToParcel wrote: here only the base fields.
     */
    public static final Parcelable.Creator<DivisionNavigation> CREATOR = new Parcelable.Creator<DivisionNavigation>() {
        @Override
        public DivisionNavigation createFromParcel(Parcel source) {
            return new DivisionNavigation(source);
        }

        @Override
        public DivisionNavigation[] newArray(int size) {
            return new DivisionNavigation[size];
        }
    };
}
