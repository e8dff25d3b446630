/*
 * Navigation target for the inbox list, keyed by InboxFragment's simple name and building an
 * InboxFragment on demand. It holds no state of its own, so parcel writing and reading defer to
 * Navigation.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.message.inbox.InboxFragment;

public class InboxNavigation extends Navigation {

    public InboxNavigation() {
        super(InboxFragment.class.getSimpleName());
    }

    /**
     * Each call returns a new fragment; nothing is kept between calls.
     */
    @Override
    public Fragment createFragment() {
        return InboxFragment.newInstance();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected InboxNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<InboxNavigation> CREATOR = new Parcelable.Creator<InboxNavigation>() {
        @Override
        public InboxNavigation createFromParcel(Parcel source) {
            return new InboxNavigation(source);
        }

        @Override
        public InboxNavigation[] newArray(int size) {
            return new InboxNavigation[size];
        }
    };
}
