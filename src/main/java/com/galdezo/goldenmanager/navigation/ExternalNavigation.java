/*
 * Navigation that leaves the app by opening a stored link in whatever activity handles ACTION_VIEW
 * for it. The link is the only state added to the base, written after the base fields and read
 * back in that same order.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class ExternalNavigation extends Navigation implements Parcelable {

    private static final String TAG = ExternalNavigation.class.getSimpleName();

    private String link;

    public ExternalNavigation(String link) {
        this.link = link;
    }

    /**
     * If no installed app can handle the URI, the ActivityNotFoundException is logged and
     * swallowed, so the call returns normally without opening anything.
     */
    @Override
    public void navigate(Activity activity) {
        Uri uri = Uri.parse(link);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Can't open: " + uri.toString(), e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.link);
    }

    /**
     * Must read the link after super(in), mirroring writeToParcel; reversing either side would
     * misread the parcel.
     */
    protected ExternalNavigation(Parcel in) {
        super(in);
        this.link = in.readString();
    }

    public static final Creator<ExternalNavigation> CREATOR = new Creator<ExternalNavigation>() {
        @Override
        public ExternalNavigation createFromParcel(Parcel source) {
            return new ExternalNavigation(source);
        }

        @Override
        public ExternalNavigation[] newArray(int size) {
            return new ExternalNavigation[size];
        }
    };
}
