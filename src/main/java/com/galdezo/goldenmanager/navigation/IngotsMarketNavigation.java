/*
 * Navigation that sends the user to the ingot shop by overriding navigate and delegating to
 * Navigator, instead of supplying a fragment. It passes no fragment name and adds no state, so the
 * base class alone handles parceling.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.base.Navigator;

public class IngotsMarketNavigation extends Navigation implements Parcelable {

    public IngotsMarketNavigation() {
    }

    /**
     * Works from the given activity only; no listener or back-stack check is involved, unlike the
     * dashboard target.
     */
    @Override
    public void navigate(Activity activity) {
        Navigator.navigateToIngotShop(activity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected IngotsMarketNavigation(Parcel in) {
        super(in);
    }


    public static final Parcelable.Creator<IngotsMarketNavigation> CREATOR = new Parcelable.Creator<IngotsMarketNavigation>() {
        @Override
        public IngotsMarketNavigation createFromParcel(Parcel source) {
            return new IngotsMarketNavigation(source);
        }

        @Override
        public IngotsMarketNavigation[] newArray(int size) {
            return new IngotsMarketNavigation[size];
        }
    };
}
