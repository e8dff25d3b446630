/*
 * Describes the fixed inbox message that warns the squad is too short. The icon, title and text
 * come from constant resources, and tapping it opens the lineup screen. The message holds only the
 * base state, which is all that is parcelled.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.navigation.LineupNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;

/**
 * If there aren't enough Players in the Squad, The Team will be informed about
 * this event.
 */
public class ShortSquadInboxMessage extends InboxMessage {

    @Override public int getImage(Context context) {
        return R.drawable.inbox_short_squad;
    }

    @Override public String getTitle(Context context) {
        return context.getString(R.string.warning_issue_short_squad);
    }

    @Override public String getInfo(Context context) {
        return context.getString(R.string.message_inbox_short_squad_info);
    }

    @Override public Navigation getNavigation() {
        // A fresh lineup navigation is created on every call, so the squad can be reviewed there.
        return new LineupNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        // This constant analytics key tags this warning, so changing it breaks the event history.
        return "short_squad";
    }

    public ShortSquadInboxMessage(boolean isRead) {
        super(isRead);
    }

    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class has no fields of its own, so the base state is written and the constructor
        // below reads it back.
        super.writeToParcel(dest, flags);
    }

    protected ShortSquadInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * The framework uses this creator to restore instances and to allocate typed arrays.
     */
    public static final Parcelable.Creator<ShortSquadInboxMessage> CREATOR = new Parcelable
            .Creator<ShortSquadInboxMessage>() {
        @Override
        public ShortSquadInboxMessage createFromParcel(Parcel source) {
            return new ShortSquadInboxMessage(source);
        }

        @Override
        public ShortSquadInboxMessage[] newArray(int size) {
            return new ShortSquadInboxMessage[size];
        }
    };
}
