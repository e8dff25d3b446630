/*
 * Full-squad notice that points the player to the lineup screen. The image, title, info text and
 * analytics id are all constants, and no metadata is read. Parceling adds no fields, so the
 * parent's parcel format carries all of its state.
 */
package com.galdezo.goldenmanager.message.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.navigation.LineupNavigation;
import com.galdezo.goldenmanager.navigation.Navigation;

public class FullSquadInboxMessage extends InboxMessage {
    public FullSquadInboxMessage(boolean readed) {
        super(readed);
    }

    @Override
    public int getImage(android.content.Context context) {
        return R.drawable.inbox_full_squad;
    }

    @Override
    public String getTitle(android.content.Context context) {
        return context.getString(R.string.popups_full_squad_title);
    }

    @Override
    public String getInfo(android.content.Context context) {
        return context.getString(R.string.message_inbox_full_squad_info);
    }

    @Override
    public Navigation getNavigation() {
        // Every call returns a new LineupNavigation.
        return new LineupNavigation();
    }

    @Override
    public String getAnalyticsEventId() {
        return "full_squad";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected FullSquadInboxMessage(Parcel in) {
        super(in);
    }

    /**
     * Android needs this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<FullSquadInboxMessage> CREATOR = new Parcelable.Creator<FullSquadInboxMessage>() {
        @Override
        public FullSquadInboxMessage createFromParcel(Parcel source) {
            return new FullSquadInboxMessage(source);
        }

        @Override
        public FullSquadInboxMessage[] newArray(int size) {
            return new FullSquadInboxMessage[size];
        }
    };
}
