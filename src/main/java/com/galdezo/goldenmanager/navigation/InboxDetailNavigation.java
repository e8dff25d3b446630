/*
 * Navigation target for the detail view of one inbox message. It keeps the ExtendedInboxMessage
 * given at construction, hands it to InboxExtendedFragment when the fragment is built, and carries
 * it across parcels after the base state.
 */
package com.galdezo.goldenmanager.navigation;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.message.inbox.ExtendedInboxMessage;
import com.galdezo.goldenmanager.message.inbox.InboxExtendedFragment;
import com.galdezo.goldenmanager.message.inbox.InboxMessage;

public class InboxDetailNavigation extends Navigation implements Parcelable {

    /**
     * The only added state; both createFragment and writeToParcel read it, so it must survive
     * parceling for a restored navigation to show the same message.
     */
    private ExtendedInboxMessage message;

    public InboxDetailNavigation(ExtendedInboxMessage message) {
        super(InboxExtendedFragment.class.getSimpleName());
        this.message = message;
    }

    @Override
    public Fragment createFragment() {
        return InboxExtendedFragment.newInstance(this.message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.message, flags);
    }

    /**
     * Reads the message after super(in), matching the order in writeToParcel, and uses
     * InboxMessage's class loader to resolve the parcelable type.
     */
    protected InboxDetailNavigation(Parcel in) {
        super(in);
        this.message = in.readParcelable(InboxMessage.class.getClassLoader());
    }

    public static final Parcelable.Creator<InboxDetailNavigation> CREATOR = new Parcelable.Creator<InboxDetailNavigation>() {
        @Override
        public InboxDetailNavigation createFromParcel(Parcel source) {
            return new InboxDetailNavigation(source);
        }

        @Override
        public InboxDetailNavigation[] newArray(int size) {
            return new InboxDetailNavigation[size];
        }
    };
}
