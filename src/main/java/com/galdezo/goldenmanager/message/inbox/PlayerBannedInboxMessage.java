/*
 * Describes the fixed inbox message about a banned player. The icon, title and body text come from
 * constant resources. Tapping it leads to the lineup screen, where the squad can be changed. No
 * data beyond the base message state is kept or parcelled.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.navigation.LineupNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;

/**
 * If there is a banned Player, The Team will be informed about this event.
 */
@SuppressWarnings("unused")
public class PlayerBannedInboxMessage extends InboxMessage {

    @Override
    public int getImage(Context context) {
        return R.drawable.inbox_banned_player;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.warning_issue_banned_player);
    }

    @Override
    public String getInfo(Context context) {
        return context.getString(R.string.message_inbox_banned_player_info);
    }

    @Override
    public Navigation getNavigation() {
        // The lineup screen is where the banned player can be taken out of the team.
        return new LineupNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        // This constant analytics key must stay unchanged so events stay comparable.
        return "banned_player";
    }

    public PlayerBannedInboxMessage(boolean isRead) {
        super(isRead);
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This class adds no fields, so writing the base state is enough; the Parcel constructor
        // reads back the same data.
        super.writeToParcel(dest, flags);
    }

    protected PlayerBannedInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * The Android framework calls this creator to restore instances from a Parcel.
     */
    public static final Parcelable.Creator<PlayerBannedInboxMessage> CREATOR = new Parcelable
            .Creator<PlayerBannedInboxMessage>() {
        @Override public PlayerBannedInboxMessage createFromParcel(Parcel source) {
            return new PlayerBannedInboxMessage(source);
        }

        @Override public PlayerBannedInboxMessage[] newArray(int size) {
            return new PlayerBannedInboxMessage[size];
        }
    };
}
