/*
 * Describes the fixed inbox message about an injured player. Its icon, title and text are constant
 * resources, and tapping it leads to the lineup screen. Only the base message state is stored or
 * parcelled.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.navigation.LineupNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;

/**
 * If there is a Player injured, The Team will be informed about
 * this event.
 */
@SuppressWarnings("unused")
public class PlayerInjuredInboxMessage extends InboxMessage {

    @Override public int getImage(Context context) {
        return R.drawable.inbox_injured_player;
    }

    @Override public String getTitle(Context context) {
        return context.getString(R.string.warning_issue_injured_player);
    }

    @Override public String getInfo(Context context) {
        return context.getString(R.string.message_inbox_injury_info);
    }

    @Override
    public Navigation getNavigation() {
        // The lineup screen is where the injured player can be replaced.
        return new LineupNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        // This stable analytics key identifies the message in event tracking, so renaming it
        // splits the reporting.
        return "injured_player";
    }

    public PlayerInjuredInboxMessage(boolean isRead) {
        super(isRead);
    }

    //Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There are no subclass fields, so only the base state is written and later read by the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
    }

    protected PlayerInjuredInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds parcelled instances through the protected constructor, and sizes arrays for the
     * framework.
     */
    public static final Parcelable.Creator<PlayerInjuredInboxMessage> CREATOR = new Parcelable
            .Creator<PlayerInjuredInboxMessage>() {
        @Override public PlayerInjuredInboxMessage createFromParcel(Parcel source) {
            return new PlayerInjuredInboxMessage(source);
        }

        @Override public PlayerInjuredInboxMessage[] newArray(int size) {
            return new PlayerInjuredInboxMessage[size];
        }
    };
}
