/*
 * Navigation target for the trainings screen that carries one flag, isDetail, which createFragment
 * hands to the fragment factory. The flag defaults to false and is parcelled as a single byte
 * after the base class fields.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.trainings.fragment.TrainingsFragment;

public class TrainingsNavigation extends Navigation implements Parcelable {

    private boolean isDetail = false;

    public TrainingsNavigation() {
        super(TrainingsFragment.class.getSimpleName());
    }

    protected TrainingsNavigation(Parcel in) {
        super(in);
        // Any nonzero byte reads as true. This read must come after super(in) because
        // writeToParcel writes the flag after the base fields.
        this.isDetail = in.readByte() != 0;
    }

    public TrainingsNavigation(boolean isDetail) {
        super(TrainingsFragment.class.getSimpleName());
        this.isDetail = isDetail;
    }

    @Override public Fragment createFragment() {
        return TrainingsFragment.newInstance(isDetail);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as 1 or 0. For example, a detail navigation stores byte 1 and is restored with
        // isDetail true.
        dest.writeByte(isDetail ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<TrainingsNavigation> CREATOR = new Parcelable.Creator<TrainingsNavigation>() {
        @Override public TrainingsNavigation createFromParcel(Parcel source) {
            return new TrainingsNavigation(source);
        }

        @Override public TrainingsNavigation[] newArray(int size) {
            return new TrainingsNavigation[size];
        }
    };
}
