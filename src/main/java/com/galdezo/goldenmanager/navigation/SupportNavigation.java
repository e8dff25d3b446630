/*
 * Describes a navigation target that opens the support screen. The base class gets the support
 * fragment's simple class name, and each createFragment call builds a new fragment. It has no
 * fields of its own, so parcel writing and reading are left to the base class.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.support.SupportFragment;

public class SupportNavigation extends Navigation {

    public SupportNavigation() {
        // The simple class name is the name the base later compares against the shown fragment, so
        // renaming the fragment class changes it.
        super(SupportFragment.class.getSimpleName());
    }

    @Override public Fragment createFragment() {
        return new SupportFragment();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected SupportNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SupportNavigation> CREATOR = new Parcelable.Creator<SupportNavigation>() {
        @Override public SupportNavigation createFromParcel(Parcel source) {
            return new SupportNavigation(source);
        }

        @Override public SupportNavigation[] newArray(int size) {
            return new SupportNavigation[size];
        }
    };
}
