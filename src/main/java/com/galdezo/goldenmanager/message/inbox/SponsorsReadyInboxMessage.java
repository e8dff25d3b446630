/*
 * Describes the inbox message telling the user that a new sponsor can be signed. The icon, title
 * and text are constant resources, and the title reuses the sponsors notification string. Tapping
 * it opens the sponsors screen directly. Only the base message state is parcelled.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.navigation.Navigation;
import com.galdezo.goldenmanager.navigation.SponsorsNavigation;

/**
 * If there can be signed a new Sponsor, The user will be informed about this event and will have
 * a direct access to this service from the Message.
 */
public class SponsorsReadyInboxMessage extends InboxMessage {

    @Override public int getImage(Context context) {
        return R.drawable.inbox_sponsor_ready;
    }

    @Override public String getTitle(Context context) {
        // The title reuses the string from the sponsors notification, so changing that resource
        // changes this title too.
        return context.getString(R.string.notifications_sponsors);
    }

    @Override public String getInfo(Context context) {
        return context.getString(R.string.message_inbox_sponsors_ready_info);
    }

    @Override public Navigation getNavigation() {
        // Opens the sponsors screen so the user can sign the sponsor straight from the message.
        return new SponsorsNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        // This fixed analytics key identifies the message in tracking, so it must stay stable.
        return "sponsors_ready";
    }

    public SponsorsReadyInboxMessage(boolean isRead) {
        super(isRead);
    }

    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No subclass fields exist, so only the base state is written; the Parcel constructor
        // mirrors this.
        super.writeToParcel(dest, flags);
    }

    protected SponsorsReadyInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * Restores parcelled instances through the protected constructor.
     */
    public static final Parcelable.Creator<SponsorsReadyInboxMessage> CREATOR = new Parcelable
            .Creator<SponsorsReadyInboxMessage>() {
        @Override
        public SponsorsReadyInboxMessage createFromParcel(Parcel source) {
            return new SponsorsReadyInboxMessage(source);
        }

        @Override
        public SponsorsReadyInboxMessage[] newArray(int size) {
            return new SponsorsReadyInboxMessage[size];
        }
    };
}
