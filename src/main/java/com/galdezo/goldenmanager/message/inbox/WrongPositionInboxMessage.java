/*
 * Describes the fixed inbox message warning that players are lined up out of position. The icon,
 * title and text come from constant resources, and tapping it leads to the lineup screen for
 * rearranging. The message holds only the base state and parcels nothing more.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.navigation.LineupNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;

/**
 * If Players are settled in different positions than the really play, The User will be informed about
 * this event.
 */
@SuppressWarnings("unused")
public class WrongPositionInboxMessage extends InboxMessage {

    @Override public int getImage(Context context) {
        return R.drawable.inbox_wrong_position;
    }

    @Override public String getTitle(Context context) {
        return context.getString(R.string.message_inbox_wrong_position_title);
    }

    @Override public String getInfo(Context context) {
        return context.getString(R.string.message_inbox_wrong_position_info);
    }

    @Override public Navigation getNavigation() {
        // The lineup screen is where the misplaced players can be moved back.
        return new LineupNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        // This constant analytics key tags the warning in event tracking.
        return "wrong_position";
    }

    public WrongPositionInboxMessage(boolean isRead) {
        super(isRead);
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class declares no fields, so writing the base state is enough, and it must match the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
    }

    protected WrongPositionInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * The Android framework rebuilds instances through this creator during unparcelling.
     */
    public static final Parcelable.Creator<WrongPositionInboxMessage> CREATOR = new Parcelable
            .Creator<WrongPositionInboxMessage>() {
        @Override public WrongPositionInboxMessage createFromParcel(Parcel source) {
            return new WrongPositionInboxMessage(source);
        }

        @Override public WrongPositionInboxMessage[] newArray(int size) {
            return new WrongPositionInboxMessage[size];
        }
    };
}
