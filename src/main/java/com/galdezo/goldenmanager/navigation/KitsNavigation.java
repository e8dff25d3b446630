/*
 * Navigation target for the kits shop, keyed by KitsShopFragment's simple name. It adds no state,
 * so parcel writing and reading defer to Navigation.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.kits.fragment.KitsShopFragment;

public class KitsNavigation extends Navigation implements Parcelable {

    public KitsNavigation() {
        super(KitsShopFragment.class.getSimpleName());
    }

    /**
     * Builds a new shop fragment on each call, and every kits navigation passes the same false
     * value to newInstance.
     */
    @Override
    public Fragment createFragment() {
        return KitsShopFragment.newInstance(false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected KitsNavigation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<KitsNavigation> CREATOR = new Parcelable.Creator<KitsNavigation>() {
        @Override
        public KitsNavigation createFromParcel(Parcel source) {
            return new KitsNavigation(source);
        }

        @Override
        public KitsNavigation[] newArray(int size) {
            return new KitsNavigation[size];
        }
    };
}
